/*
 * Creates VideoCarouselViewPresenter objects from a VideoRepository provider. Each get() resolves
 * the repository and returns a new presenter; create() and newInstance() let callers build either
 * from a provider or from a repository already in hand.
 */
package com.priraro.lamarr.features.video;

import com.priraro.lamarr.core.repositories.VideoRepository;

import javax.inject.Provider;

public final class VideoCarouselViewPresenter_Factory implements Provider {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public VideoCarouselViewPresenter_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public VideoCarouselViewPresenter get() {
    // Each call builds a new presenter; any sharing comes from a caching wrapper such as
    // DoubleCheck around this factory.
    return newInstance(videoRepositoryProvider.get());
  }

  public static VideoCarouselViewPresenter_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new VideoCarouselViewPresenter_Factory(videoRepositoryProvider);
  }

  public static VideoCarouselViewPresenter newInstance(VideoRepository videoRepository) {
    return new VideoCarouselViewPresenter(videoRepository);
  }
}
