/*
 * A single Comparator type whose ordering rule is chosen by the integer given to the constructor;
 * compare casts both arguments to the type that rule expects and compares one key of each. Most
 * rules delegate to ComparatorFactory.compareValues, with the arguments swapped where the order is
 * descending. Objects of the wrong type for the chosen index throw ClassCastException at the cast.
 * Several indexes repeat the same rule with identical code.
 */
package app.ui;

import ads.model.AdInsertionSlot;
import android.view.View;
import app.action.ActionCallback;
import app.cache.entity.PodcastsFeedSectionEntity;
import comparisons.ComparatorFactory;
import app.config.types.BooleanType;
import app.config.types.DoubleType;
import app.config.types.Failure;
import app.config.types.StringType;
import app.config7.NamedSwitch;
import app.download4.DownloadRequestInfo;
import app.entry.BatchHandle;
import app.telmetia.ProcessExitRecord;
import app.helpers.CommonUtils;
import app.media.MediaToLiveEvent;
import app.overlay.AudioModeButtons;
import app.overlay.AuthDebugIapsViewModel;
import app.runtime2.Session;
import app.text.CharTable;
import audio.model.AudioTrack;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;

import reflect.KAnnotatedMarker;

public final class KeyedComparator implements Comparator {
    /**
     * Fixed at construction; 0 to 28 pick a rule, and every other value, negatives included, uses
     * the default name comparison.
     */
    public final int caseIndex;

    public KeyedComparator(int i) {
        this.caseIndex = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // The arguments are swapped, so views with a higher Z sort first: Z 2.0 comes
                // before Z 1.0.
                return ComparatorFactory.compareValues(Float.valueOf(((View) obj2).getZ()), Float.valueOf(((View) obj).getZ()));
            case 1:
                // Ascending by the first element of each int array; later elements are ignored,
                // and an empty array throws ArrayIndexOutOfBoundsException.
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 2:
                // The swapped arguments give a descending insertionIndex, so slot 5 sorts before
                // slot 2.
                return ComparatorFactory.compareValues(((AdInsertionSlot) obj2).insertionIndex, ((AdInsertionSlot) obj).insertionIndex);
            case 3:
                // Ascending by totalDurationMicros; case 4 is the same rule.
                return ComparatorFactory.compareValues(((Session) obj).totalDurationMicros, ((Session) obj2).totalDurationMicros);
            case 4:
                return ComparatorFactory.compareValues(((Session) obj).totalDurationMicros, ((Session) obj2).totalDurationMicros);
            case 5:
                // Entries are ordered by their Integer keys in ascending order and values are not
                // consulted; case 6 repeats this.
                return ComparatorFactory.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 6:
                return ComparatorFactory.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 7:
                return ComparatorFactory.compareValues(((AuthDebugIapsViewModel) obj).sortKey, ((AuthDebugIapsViewModel) obj2).sortKey);
            case 8:
                return ComparatorFactory.compareValues(((AudioModeButtons) obj).priority, ((AudioModeButtons) obj2).priority);
            case 9:
                // Compares the file name only, not the path; cases 11 and 23 are identical.
                return ComparatorFactory.compareValues(((File) obj).getName(), ((File) obj2).getName());
            case 10:
                // Pairs are ordered by their Integer first component; the second component never
                // breaks ties.
                return ComparatorFactory.compareValues((Integer) ((Pair) obj).getFirst(), (Integer) ((Pair) obj2).getFirst());
            case 11:
                return ComparatorFactory.compareValues(((File) obj).getName(), ((File) obj2).getName());
            case 12:
                return ComparatorFactory.compareValues(((BatchHandle) obj).id, ((BatchHandle) obj2).id);
            case 13:
                return ComparatorFactory.compareValues(((NamedSwitch) obj).getName(), ((NamedSwitch) obj2).getName());
            case 14:
                // Ascending timestamp; case 21 repeats this rule.
                return ComparatorFactory.compareValues(((ProcessExitRecord) obj).timestamp, ((ProcessExitRecord) obj2).timestamp);
            case 15:
                // Ordered by the id of the nested downloadRequestEntity, so that entity must be
                // present on both.
                return ComparatorFactory.compareValues(((DownloadRequestInfo) obj).downloadRequestEntity.id, ((DownloadRequestInfo) obj2).downloadRequestEntity.id);
            case 16:
                // Ascending contentPosition; cases 17 and 18 are identical.
                return ComparatorFactory.compareValues(((AudioTrack) obj).contentPosition, ((AudioTrack) obj2).contentPosition);
            case 17:
                return ComparatorFactory.compareValues(((AudioTrack) obj).contentPosition, ((AudioTrack) obj2).contentPosition);
            case 18:
                return ComparatorFactory.compareValues(((AudioTrack) obj).contentPosition, ((AudioTrack) obj2).contentPosition);
            case 19: {
                Failure first = (Failure) obj;
                // Ranks by runtime type, and the first match wins: BooleanType 1001, StringType
                // 1002, DoubleType 1004, anything else 9999. A StringType against a DoubleType
                // compares 1002 with 1004 and sorts first, while two values of the same kind
                // compare equal.
                Integer firstRank = first instanceof BooleanType ? 1001 : first instanceof StringType ? 1002 : first instanceof DoubleType ? 1004 : 9999;
                Failure second = (Failure) obj2;
                Integer secondRank = second instanceof BooleanType ? 1001 : second instanceof StringType ? 1002 : second instanceof DoubleType ? 1004 : 9999;
                return ComparatorFactory.compareValues(firstRank, secondRank);
            }
            // Same type ranking as case 19.
            case 20: {
                Failure first = (Failure) obj;
                Integer firstRank = first instanceof BooleanType ? 1001 : first instanceof StringType ? 1002 : first instanceof DoubleType ? 1004 : 9999;
                Failure second = (Failure) obj2;
                Integer secondRank = second instanceof BooleanType ? 1001 : second instanceof StringType ? 1002 : second instanceof DoubleType ? 1004 : 9999;
                return ComparatorFactory.compareValues(firstRank, secondRank);
            }
            case 21:
                return ComparatorFactory.compareValues(((ProcessExitRecord) obj).timestamp, ((ProcessExitRecord) obj2).timestamp);
            case 22: {
                ActionCallback first = (ActionCallback) obj;
                ActionCallback second = (ActionCallback) obj2;
                long firstTimestamp = first.timestamp;
                long secondTimestamp = second.timestamp;
                char[] chars = CharTable.chars;
                // The long timestamps are compared directly and give -1, 0 or 1, so a large gap
                // between them cannot wrap around as a subtraction could.
                if (firstTimestamp < secondTimestamp) {
                    return -1;
                }
                return firstTimestamp == secondTimestamp ? 0 : 1;
            }
            case 23:
                return ComparatorFactory.compareValues(((File) obj).getName(), ((File) obj2).getName());
            case 24:
                // Entries keyed by Thread, ordered by the id that CommonUtils.threadIdCompat
                // reports for each key.
                return ComparatorFactory.compareValues(Long.valueOf(CommonUtils.threadIdCompat((Thread) ((Map.Entry) obj).getKey())), Long.valueOf(CommonUtils.threadIdCompat((Thread) ((Map.Entry) obj2).getKey())));
            case 25:
                return ComparatorFactory.compareValues(((PodcastsFeedSectionEntity) obj).sectionOrder, ((PodcastsFeedSectionEntity) obj2).sectionOrder);
            case 26:
                // The swapped arguments put the newest lastModified first; case 27 is the
                // ascending, oldest-first counterpart.
                return ComparatorFactory.compareValues(Long.valueOf(((File) obj2).lastModified()), Long.valueOf(((File) obj).lastModified()));
            case 27:
                return ComparatorFactory.compareValues(Long.valueOf(((File) obj).lastModified()), Long.valueOf(((File) obj2).lastModified()));
            case 28:
                // Reflected methods are ordered by simple name, so overloads with the same name
                // compare equal.
                return ComparatorFactory.compareValues(((Method) obj).getName(), ((Method) obj2).getName());
            default:
                // Each argument is cast to KAnnotatedMarker and then to MediaToLiveEvent before
                // its name is read, so both casts must succeed.
                return ComparatorFactory.compareValues(((MediaToLiveEvent) (KAnnotatedMarker) obj).getName(), ((MediaToLiveEvent) (KAnnotatedMarker) obj2).getName());
        }
    }
}
