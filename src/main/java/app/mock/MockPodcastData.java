/*
 * Supplies a fixed list of five mock episodes, three video and two audio, built once when the
 * class loads. Each video entry points at an HLS master or variant playlist, while the two audio
 * entries use the private MP3 constants as their stream address. Every entry passes the same
 * twenty constructor arguments in the same order, with null wherever an entry lacks a value. Only
 * the first entry is INSIDER, and only it carries a chapter list; every other entry passes null
 * there. The entries are ordered by their timestamp strings, newest first, so the list order is
 * also the recency order.
 */
package app.mock;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.event.Chapter;

/**
 * Canned podcast episode data used for mock playback.
 */
public abstract class MockPodcastData {

    /** Plain public MP3 files standing in for podcast audio episodes. */
    private static final String SAMPLE_AUDIO_URL =
            "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-1.mp3";
    /**
     * Used only by the fourth entry, while SAMPLE_AUDIO_URL is used only by the second, so the two
     * audio episodes stream different files. Both constants are private and are read nowhere else,
     * so changing either one affects just that single entry. The second and fourth entries also
     * differ in their twelfth argument, false for the second and true for the fourth, which is the
     * only false value in the whole list.
     */
    private static final String SAMPLE_AUDIO_URL_2 =
            "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-2.mp3";


    /**
     * Arguments are positional, so swapping two strings still compiles but silently changes their
     * meaning. Audio entries repeat one string as both article ids, while video entries use
     * distinct ones. Entries two and four repeat one image address in the thirteenth and
     * fourteenth positions; video entries pass null in the fourteenth. Only entries one and two
     * fill the sixteenth position, and only entries one and three fill the seventeenth. Entries
     * three and five share a show title but keep distinct show ids. The first entry's chapters are
     * listed in ascending order of their second argument, starting at zero.
     */
    public static final List mockEpisodes = CollectionsKt.listOf(
            // 1. Brightcove HLS video — "The Insider".
            new MockEpisode(
                    "mock-video-brightcove-6386604266112",
                    "mock-podcast-video-article-id-1",
                    "mock-podcast-video-article-teg-id-1",
                    "VIDEO",
                    "INSIDER",
                    "mock-podcast-show-id-1",
                    "The Insider",
                    "International",
                    "Brightcove HLS sample: the stream the video API will serve",
                    "Alarming lessons from our week in Ukraine.",
                    2479000L,
                    true,
                    "https://subscriberevents.media.example/wp-content/uploads/2025/12/20251213_BLP514-1024x576.jpg",
                    null,
                    "https://manifest.prod.boltdns.net/manifest/v1/hls/v4/clear/"
                            + "BRIGHTCOVE_ACCOUNT_ID/346b3ae6-60ae-4b91-a205-b25cea505819/6s/master.m3u8",
                    "https://www.media.example/content-assets/images/20250930_POD_NYM001.jpg",
                    "6386604266112",
                    "2026-09-15T08:00:00Z",
                    CollectionsKt.listOf(
                            new Chapter(0, "Introduction", false, false),
                            new Chapter(44, "Humanoid robots", false, false),
                            new Chapter(1295, "Weight-loss drugs", false, false),
                            new Chapter(1713, "Geothermal and fusion energy", false, false)),
                    15746048),

            // 2. Audio episode — "The Intelligence", NON_INSIDER, through a
            // public MP3 sample.
            new MockEpisode(
                    "mock-sample-podcast-intelligence",
                    "mock-sample-podcast-intelligence-article",
                    "mock-sample-podcast-intelligence-article",
                    "AUDIO",
                    "NON_INSIDER",
                    "mock-show-mock-sample-podcast-intelligence",
                    "The Intelligence",
                    "Daily",
                    "Sample audio episode (public MP3 standing in for podcast audio)",
                    "How a new generation of models is reshaping geopolitics and business.",
                    372000L,
                    false,
                    "https://www.media.example/cdn-cgi/image/width=1424,quality=80,format=auto/"
                            + "content-assets/images/20260912_BRP004.jpg",
                    "https://www.media.example/cdn-cgi/image/width=1424,quality=80,format=auto/"
                            + "content-assets/images/20260912_BRP004.jpg",
                    SAMPLE_AUDIO_URL,
                    "https://www.media.example/content-assets/images/20251108_PDP507.jpg",
                    null,
                    "2026-09-14T06:00:00Z",
                    null,
                    656384),

            // 3. fMP4 HLS video (adaptive playlist) — NON_INSIDER.
            new MockEpisode(
                    "mock-video-apple-fmp4-hls-2",
                    "mock-podcast-video-article-id-2",
                    "mock-podcast-video-article-teg-id-2",
                    "VIDEO",
                    "NON_INSIDER",
                    "mock-podcast-show-id-2",
                    "Sample Films",
                    "Technology",
                    "Apple fragmented-MP4 HLS sample (adaptive, with captions)",
                    "Can Europe deter Russia for ever?",
                    600000L,
                    true,
                    "https://subscriberevents.media.example/wp-content/uploads/2026/02/20260221_BLP504-1024x576.jpg",
                    null,
                    "https://devstreaming-cdn.apple.com/videos/streaming/examples/"
                            + "img_bipbop_adv_example_fmp4/master.m3u8",
                    null,
                    "apple-fmp4-hls-sample",
                    "2026-09-13T09:00:00Z",
                    null,
                    16335872),

            // 4. Audio episode — "Money Talks", NON_INSIDER.
            new MockEpisode(
                    "mock-sample-podcast-money-talks",
                    "mock-sample-podcast-money-talks-article",
                    "mock-sample-podcast-money-talks-article",
                    "AUDIO",
                    "NON_INSIDER",
                    "mock-show-mock-sample-podcast-money-talks",
                    "Money Talks",
                    "Business",
                    "Sample audio episode two (public MP3 standing in for podcast audio)",
                    "Investors are pouring trillions into data centres. Are they right to?",
                    365000L,
                    true,
                    "https://assets.pippa.io/shows/62e286a934d4d93d6587424a/"
                            + "1788596196130-9c595738-df57-41eb-87c9-68bee8e5690b.jpeg",
                    "https://assets.pippa.io/shows/62e286a934d4d93d6587424a/"
                            + "1788596196130-9c595738-df57-41eb-87c9-68bee8e5690b.jpeg",
                    SAMPLE_AUDIO_URL_2,
                    null,
                    null,
                    "2026-09-12T06:00:00Z",
                    null,
                    16450560),

            // 5. 4x3 Apple HLS video (multi-variant) — NON_INSIDER.
            new MockEpisode(
                    "mock-video-apple-bipbop-4x3",
                    "mock-podcast-video-article-id-3",
                    "mock-podcast-video-article-teg-id-3",
                    "VIDEO",
                    "NON_INSIDER",
                    "mock-podcast-show-id-3",
                    "Sample Films",
                    "Business",
                    "Apple 4:3 HLS sample (multi-variant)",
                    "The great helmsman and the future of China\u2019s economy.",
                    1800000L,
                    true,
                    "https://www.media.example/cdn-cgi/image/width=1424,quality=80,format=auto/"
                            + "content-assets/images/20260926_FND001.jpg",
                    null,
                    "https://devstreaming-cdn.apple.com/videos/streaming/examples/"
                            + "bipbop_4x3/bipbop_4x3_variant.m3u8",
                    null,
                    null,
                    "2026-09-11T09:00:00Z",
                    null,
                    16466944)
    );
}
