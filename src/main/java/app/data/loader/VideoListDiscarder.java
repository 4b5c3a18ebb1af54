package app.data.loader;

import ed.p_2;

// Callback that ignores the loaded video list
public final class VideoListDiscarder extends fd.g_2 implements p_2 {
    /**
     * Stateless and returns unit straight away, so one shared instance serves all callers.
     */
    public static final VideoListDiscarder INSTANCE = new VideoListDiscarder();

    public VideoListDiscarder() {
        super(2);
    }

    @Override
    public final Object h(Object packageName, Object files) {
        return wc.j_2.a;
    }
}
