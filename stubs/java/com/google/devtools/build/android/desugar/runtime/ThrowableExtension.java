/*
 * Stand-in for the desugar runtime (com.google.devtools.build.android.desugar.runtime), which
 * no registry serves to this build. Called members only.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
