// Stand-in for AndroidAutoSize (me.jessyan:autosize): the CustomAdapt marker through which an Activity or Fragment
// names its own design size. Nothing here rescales the screen; implementors only answer the two questions.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: adapt on the width of the design draft, false: on its height. */
    boolean isBaseOnWidth();

    /** The size of the design draft in dp along the side chosen by {@link #isBaseOnWidth()}. */
    float getSizeInDp();
}
