/*
 * Stand-in for FZS-lib, the native library that com.daltavio.fzslib.JniNative loads (System.loadLibrary
 * "FZS-lib"), which is not in the project and can't be had. Only the members the app calls:
 *   getMD5(String)  - the MD5 of the text's UTF-8 bytes as lower-case hex, by the JDK's
 *                     java.security.MessageDigest "MD5" (the callers upper-case it where they need to);
 *   getNaviId(int)  - the key's own number as text ("3" for JniDefine.NAVI_TYPE). The library's real
 *                     navigation ids are hidden: the stand-in server keys its navigation trees by these.
 * The build compiles it into target/native (libFZS-lib.so) and puts that folder on java.library.path.
 * A native library binds to the class loader that loads it, and Robolectric loads the app's classes in
 * one class loader per sandbox; so the build also names this file as a JVM agent (-agentpath), which
 * the JVM searches for the native methods of every class loader. Agent_OnLoad does nothing else.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_daltavio_fzslib_JniNative_getMD5(JNIEnv *env, jobject self, jstring parameter)
{
    static const char HEX[] = "0123456789abcdef";
    jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    if (digestClass == NULL || stringClass == NULL) {
        return NULL;
    }
    if (parameter == NULL) {
        jclass npe = (*env)->FindClass(env, "java/lang/NullPointerException");
        (*env)->ThrowNew(env, npe, "parameter");
        return NULL;
    }
    jmethodID getInstance = (*env)->GetStaticMethodID(env, digestClass, "getInstance",
            "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digest = (*env)->GetMethodID(env, digestClass, "digest", "([B)[B");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    if (getInstance == NULL || digest == NULL || getBytes == NULL) {
        return NULL;
    }
    jobject md = (*env)->CallStaticObjectMethod(env, digestClass, getInstance, (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jbyteArray bytes = (*env)->CallObjectMethod(env, parameter, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jbyteArray sum = (*env)->CallObjectMethod(env, md, digest, bytes);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jsize n = (*env)->GetArrayLength(env, sum);
    jbyte raw[64];
    char hex[129];
    if (n > 64) {
        n = 64;
    }
    (*env)->GetByteArrayRegion(env, sum, 0, n, raw);
    for (jsize i = 0; i < n; i++) {
        hex[2 * i] = HEX[((unsigned char) raw[i]) >> 4];
        hex[2 * i + 1] = HEX[((unsigned char) raw[i]) & 0x0f];
    }
    hex[2 * n] = '\0';
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL Java_com_daltavio_fzslib_JniNative_getNaviId(JNIEnv *env, jobject self, jint val)
{
    char text[16];
    snprintf(text, sizeof text, "%d", (int) val);
    return (*env)->NewStringUTF(env, text);
}
