// Build-time stand-in: arouter-compiler 1.5.2 (kapt) looks up the type android.support.v4.app.Fragment
// by name and fails on any @Route when it is absent. The app uses androidx only and never refers to
// this class; it exists so the route processor can run.
package android.support.v4.app;

public class Fragment {
}
