/*
 * Stand-in for the app's native core (libcallera_lib), which is not in this source. It gives
 * NativeBridge.init a body so that the Java side runs; it takes the context and the app's
 * component classes and does nothing with them.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_callera_desktop_bridge_NativeBridge_init(
        JNIEnv *env, jclass bridge, jobject context, jclass activity, jclass service,
        jclass capsule_widget, jclass expanded_widget) {
}
