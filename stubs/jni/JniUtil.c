/*
 * Stand-in for the app's native library libJniUtil. It gives the two values in the hex form that
 * TokenDecoder takes; they are placeholder bytes, not the real token or key.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_melrelio_gfsmart_utils_JniUtil_getTokenFromNative(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "6b3f7a215c4e39682d7b5f3a");
}

JNIEXPORT jstring JNICALL
Java_com_melrelio_gfsmart_utils_JniUtil_getAesKeyNative(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "3e58217c4a6f2b39573d6c21485a7e33");
}
