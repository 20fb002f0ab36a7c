/*
 * Stand-in for the R class of the multi-item RecyclerView adapter library (com.zhy.adapter), which
 * no registry serves: the library's ids, which an app build merges into the app's own ids.
 * Called members only.
 */
package com.zhy.adapter;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int title = com.lanlatro.epark.pub.lintong.R.id.title;
    }
}
