package android.support.v4.app;

/**
 * Seen by the annotation processors only (kapt's sources, not the app's): arouter-compiler 1.5.2
 * looks this support-library type up by name for every @Route and fails when it is absent, as it is
 * in an AndroidX build (AGP would jetify the compiler instead). Nothing extends it.
 */
public class Fragment {
}
