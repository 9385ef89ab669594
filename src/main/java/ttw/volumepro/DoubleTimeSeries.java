package ttw.volumepro;

public final class DoubleTimeSeries {

    private boolean growable = true;
    private int size = 0;
    private final int maxCapacity;
    private long[] times;
    private double[] values;

    /**
     * If maxCapacity is below initialCapacity it is raised to it. With growable false, add
     * discards new samples once size has reached maxCapacity.
     */
    public DoubleTimeSeries(int initialCapacity, int maxCapacity, boolean growable) {
        this.growable = growable;
        this.maxCapacity = Math.max(maxCapacity, initialCapacity);
        this.times = new long[initialCapacity];
        this.values = new double[initialCapacity];
    }

    public final void clear() {
        size = 0;
    }

    public final void add(long time, double value) {

        if (size == times.length) {
            if (maxCapacity > times.length) {
                // Grows by half plus one, so even a zero-length array grows: 0 becomes 1 and 10
                // becomes 16, capped at maxCapacity.
                int newArraySize = Math.min(times.length + times.length / 2 + 1, maxCapacity);
                long[] timesNew = new long[newArraySize];
                double[] valuesNew = new double[newArraySize];
                for (int i = 0; i < size; i++) {
                    timesNew[i] = times[i];
                    valuesNew[i] = values[i];
                }
                times = timesNew;
                values = valuesNew;
            } else {
                if (!growable) return;
                // At full capacity: drop every fourth entry (keeping the first) to make room.
                long[] timesNew = new long[times.length];
                double[] valuesNew = new double[times.length];
                int newSize = 0;
                for (int i = 0; i < size; i++) {
                    // Removes indices 4, 8, 12 and so on: eight entries become seven (0, 1, 2, 3,
                    // 5, 6, 7), so each pass frees about a quarter of the slots.
                    if (i % 4 != 0 || i == 0) {
                        timesNew[newSize] = times[i];
                        valuesNew[newSize++] = values[i];
                    }
                }
                times = timesNew;
                values = valuesNew;
                size = newSize;
            }
        }

        times[size] = time;
        values[size++] = value;
    }

    public final double getValue(int index) {
        // Indices at or past size read as 0. Negative indices are not checked and throw.
        if (index >= size) return 0;
        return values[index];
    }

    public final long getTime(int index) {
        if (index >= size) return 0;
        return times[index];
    }

    /**
     * Returns the last index whose time is at most the given time, size - 1 past the end, and -1
     * before the first. This assumes times were added in nondecreasing order.
     */
    public final int findIndex(long time) {
        if (size == 0) return -1;

        if (time < times[0]) return -1;
        if (time > times[size - 1]) return size - 1;

        int middle = size / 2;
        int jump = middle;

        while (time != times[middle]) {
            jump /= 2;
            if (jump == 0) break;
            if (time < times[middle]) {
                middle -= jump;
            } else {
                middle += jump;
            }
        }

        while (time >= times[middle] && middle < size - 1) ++middle;
        while (time < times[middle] && middle > 0) --middle;
        return middle;
    }
}
