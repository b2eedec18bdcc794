// Stand-in for GPUImage's filter group (obfuscated name): no GL here, the group keeps its list of filters.
package jp.co.cyberagent.android.gpuimage.c;

import java.util.ArrayList;
import java.util.List;

public class n extends m {
    private final List<m> filters = new ArrayList<>();

    /** Adds a filter at the end; a null filter is ignored, as in GPUImage. */
    public void a(m filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
    }

    /** Removes a filter. */
    public void b(m filter) {
        filters.remove(filter);
    }

    /** The filters in the group, in the order they were added. */
    public List<m> n() {
        return filters;
    }

    /** True when the group holds no filter. */
    public boolean o() {
        return filters.isEmpty();
    }
}
