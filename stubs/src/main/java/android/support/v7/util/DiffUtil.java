// Stand-in for the Android support library's DiffUtil (not served here): finds the longest common subsequence of two
// lists (by areItemsTheSame), pairs the remaining equal items as moves, and sends the removals, moves, insertions and
// content changes to an adapter.
package android.support.v7.util;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public class DiffUtil {

    private DiffUtil() {
    }

    public static DiffResult calculateDiff(Callback cb) {
        int oldSize = cb.getOldListSize();
        int newSize = cb.getNewListSize();
        boolean[][] same = new boolean[oldSize][newSize];
        for (int i = 0; i < oldSize; i++) {
            for (int j = 0; j < newSize; j++) {
                same[i][j] = cb.areItemsTheSame(i, j);
            }
        }
        // lcs[i][j]: length of the longest common subsequence of old[i..] and new[j..]
        int[][] lcs = new int[oldSize + 1][newSize + 1];
        for (int i = oldSize - 1; i >= 0; i--) {
            for (int j = newSize - 1; j >= 0; j--) {
                lcs[i][j] = same[i][j] ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        int[] oldToNew = new int[oldSize];
        int[] newToOld = new int[newSize];
        Arrays.fill(oldToNew, -1);
        Arrays.fill(newToOld, -1);
        int i = 0;
        int j = 0;
        while (i < oldSize && j < newSize) {
            if (same[i][j]) {
                oldToNew[i] = j;
                newToOld[j] = i;
                i++;
                j++;
            } else if (lcs[i + 1][j] >= lcs[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        // moves are detected, as calculateDiff(Callback) does: an unmatched old item equal to an unmatched new one
        boolean[] moved = new boolean[oldSize];
        for (i = 0; i < oldSize; i++) {
            if (oldToNew[i] != -1) {
                continue;
            }
            for (j = 0; j < newSize; j++) {
                if (newToOld[j] == -1 && same[i][j]) {
                    oldToNew[i] = j;
                    newToOld[j] = i;
                    moved[i] = true;
                    break;
                }
            }
        }
        boolean[] changed = new boolean[oldSize];
        for (i = 0; i < oldSize; i++) {
            if (oldToNew[i] != -1) {
                changed[i] = !cb.areContentsTheSame(i, oldToNew[i]);
            }
        }
        return new DiffResult(cb, oldToNew, newToOld, moved, changed);
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public static class DiffResult {
        private final Callback mCallback;
        private final int[] mOldToNew;
        private final int[] mNewToOld;
        private final boolean[] mMoved;
        private final boolean[] mChanged;

        DiffResult(Callback callback, int[] oldToNew, int[] newToOld, boolean[] moved, boolean[] changed) {
            mCallback = callback;
            mOldToNew = oldToNew;
            mNewToOld = newToOld;
            mMoved = moved;
            mChanged = changed;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            int oldSize = mOldToNew.length;
            int newSize = mNewToOld.length;
            // the old items still in the adapter, by their old index, in adapter order
            ArrayList<Integer> current = new ArrayList<>();
            for (int i = 0; i < oldSize; i++) {
                current.add(i);
            }

            // 1. removals, from the end so that the earlier positions stay valid
            for (int i = oldSize - 1; i >= 0; i--) {
                if (mOldToNew[i] != -1) {
                    continue;
                }
                int end = i;
                while (i > 0 && mOldToNew[i - 1] == -1) {
                    i--;
                }
                current.subList(i, end + 1).clear();
                adapter.notifyItemRangeRemoved(i, end - i + 1);
            }

            // 2. moves: bring the kept items into their new order
            ArrayList<Integer> target = new ArrayList<>();
            for (int j = 0; j < newSize; j++) {
                if (mNewToOld[j] != -1) {
                    target.add(mNewToOld[j]);
                }
            }
            for (int p = 0; p < target.size(); p++) {
                int wanted = target.get(p);
                while (current.get(p).intValue() != wanted) {
                    int here = current.get(p);
                    if (mMoved[wanted] || !mMoved[here]) {
                        int from = current.indexOf(wanted);
                        current.remove(from);
                        current.add(p, wanted);
                        adapter.notifyItemMoved(from, p);
                    } else {
                        // a moved item sits where an item of the common subsequence belongs: park it at the end
                        current.remove(p);
                        current.add(here);
                        adapter.notifyItemMoved(p, current.size() - 1);
                    }
                }
            }

            // 3. insertions, from the start: every earlier position already holds its new item
            for (int j = 0; j < newSize; j++) {
                if (mNewToOld[j] != -1) {
                    continue;
                }
                int start = j;
                while (j + 1 < newSize && mNewToOld[j + 1] == -1) {
                    j++;
                }
                adapter.notifyItemRangeInserted(start, j - start + 1);
            }

            // 4. content changes, at the items' new positions
            for (int j = 0; j < newSize; j++) {
                int oldIndex = mNewToOld[j];
                if (oldIndex != -1 && mChanged[oldIndex]) {
                    adapter.notifyItemRangeChanged(j, 1, mCallback.getChangePayload(oldIndex, j));
                }
            }
        }
    }
}
