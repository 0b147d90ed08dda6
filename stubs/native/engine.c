/*
 * Stand-in for the Egret engine's native library (the renderer and script engine, not served).
 * It implements the natives that the runtime's Java classes declare: nativeCallJSInterface prints
 * what the app sent to the game, one line through System.out; the rest do nothing or return a
 * default. Built by build/android.sh into the library that AndroidNativePlayer loads.
 */
#include <jni.h>
#include <stdint.h>

#define RUNTIME(cls, name) JNICALL Java_org_egret_runtime_##cls##_##name

static void println(JNIEnv *env, const char *prefix, jstring name, jstring data) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jclass stream = (*env)->GetObjectClass(env, out);
    jmethodID print = (*env)->GetMethodID(env, stream, "print", "(Ljava/lang/String;)V");
    jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, print, (*env)->NewStringUTF(env, prefix));
    (*env)->CallVoidMethod(env, out, print, name);
    (*env)->CallVoidMethod(env, out, print, (*env)->NewStringUTF(env, " "));
    (*env)->CallVoidMethod(env, out, println, data);
}

/* ExternalInterface: the app calls the game */
JNIEXPORT void RUNTIME(component_externalInterface_ExternalInterface, nativeCallJSInterface)(JNIEnv *env, jclass c, jstring name, jstring data) {
    println(env, "[game] ", name, data);
}

/* GLView */
JNIEXPORT void RUNTIME(core_GLView, nativeInit)(JNIEnv *env, jclass c) {}
JNIEXPORT void RUNTIME(core_GLView, nativeDestroy)(JNIEnv *env, jclass c) {}
JNIEXPORT void RUNTIME(core_GLView, nativePause)(JNIEnv *env, jclass c) {}
JNIEXPORT void RUNTIME(core_GLView, nativeResume)(JNIEnv *env, jclass c) {}
JNIEXPORT void RUNTIME(core_GLView, nativeResizeSurface)(JNIEnv *env, jclass c, jint w, jint h, jint rotation) {}
JNIEXPORT void RUNTIME(core_GLView, nativeStart)(JNIEnv *env, jclass c) {}
JNIEXPORT jboolean RUNTIME(core_GLView, nativeUpdate)(JNIEnv *env, jclass c) { return JNI_TRUE; }

/* JNIShell */
JNIEXPORT void RUNTIME(core_JNIShell, setLogLevel)(JNIEnv *env, jclass c, jint level) {}
JNIEXPORT void RUNTIME(core_JNIShell, setOption)(JNIEnv *env, jclass c, jstring key, jstring value) {}
JNIEXPORT void RUNTIME(core_JNIShell, setJNIContext)(JNIEnv *env, jclass c, jobject player, jobject assets, jstring path) {}
JNIEXPORT void RUNTIME(core_JNIShell, setNotchInfo)(JNIEnv *env, jclass c, jboolean has, jint first, jint second) {}
JNIEXPORT jboolean RUNTIME(core_JNIShell, deviceIs64Bit)(JNIEnv *env, jclass c) { return sizeof(void *) == 8; }
JNIEXPORT void RUNTIME(core_JNIShell, onTouchBegin)(JNIEnv *env, jclass c, jint id, jfloat x, jfloat y, jdouble t) {}
JNIEXPORT void RUNTIME(core_JNIShell, onTouchEnd)(JNIEnv *env, jclass c, jint id, jfloat x, jfloat y, jdouble t) {}
JNIEXPORT void RUNTIME(core_JNIShell, onTouchMove)(JNIEnv *env, jclass c, jintArray ids, jfloatArray xs, jfloatArray ys) {}
JNIEXPORT void RUNTIME(core_JNIShell, onTouchCancel)(JNIEnv *env, jclass c, jintArray ids, jfloatArray xs, jfloatArray ys, jdouble t) {}

/* Input boxes */
JNIEXPORT void RUNTIME(component_inputBox_InputBoxOperation, nativeUpdateText)(JNIEnv *env, jclass c, jstring text) {}
JNIEXPORT void RUNTIME(component_inputBox_InputBoxOperation, nativeExitEditting)(JNIEnv *env, jclass c) {}
JNIEXPORT void RUNTIME(component_inputBox_WXInputBoxOperation, nativeOnShowKeyboard)(JNIEnv *env, jclass c, jint error) {}
JNIEXPORT void RUNTIME(component_inputBox_WXInputBoxOperation, nativeOnComplete)(JNIEnv *env, jclass c, jstring p) {}
JNIEXPORT void RUNTIME(component_inputBox_WXInputBoxOperation, nativeOnConfirm)(JNIEnv *env, jclass c, jstring p) {}
JNIEXPORT void RUNTIME(component_inputBox_WXInputBoxOperation, nativeOnInput)(JNIEnv *env, jclass c, jstring p) {}

/* Web sockets */
JNIEXPORT void RUNTIME(component_websocket_JniShell, onOpen)(JNIEnv *env, jclass c, jlong h) {}
JNIEXPORT void RUNTIME(component_websocket_JniShell, onClose)(JNIEnv *env, jclass c, jlong h, jint error, jstring reason) {}
JNIEXPORT void RUNTIME(component_websocket_JniShell, onMessage__JLjava_lang_String_2)(JNIEnv *env, jclass c, jlong h, jstring m) {}
JNIEXPORT void RUNTIME(component_websocket_JniShell, onMessage__J_3B)(JNIEnv *env, jclass c, jlong h, jbyteArray d) {}
