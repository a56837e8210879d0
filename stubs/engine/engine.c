/*
 * Stand-in for the game's native engine (libnexus2), which is not part of this
 * project. It implements every native method of com.rentevo.nexus2.Natives,
 * records each call as one line and returns plain values.
 *
 * A line is the method name followed by its arguments, separated by single
 * spaces (booleans as 0/1, strings as-is). Lines are appended to the file named
 * by ENGINE_LOG, or written to stdout when ENGINE_LOG is unset, and flushed at
 * once. A mutex serialises writers, since calls come from several threads.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static pthread_mutex_t log_lock = PTHREAD_MUTEX_INITIALIZER;

static void log_line(const char *fmt, ...)
{
    const char *path = getenv("ENGINE_LOG");
    FILE *out;
    va_list ap;

    pthread_mutex_lock(&log_lock);
    out = path ? fopen(path, "a") : stdout;
    if (out) {
        va_start(ap, fmt);
        vfprintf(out, fmt, ap);
        va_end(ap);
        fputc('\n', out);
        fflush(out);
        if (out != stdout)
            fclose(out);
    }
    pthread_mutex_unlock(&log_lock);
}

/* Logs "name <string> <suffix>"; a null Java string is written as "null". */
static void log_string(JNIEnv *env, const char *name, jstring s, const char *suffix)
{
    const char *chars = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;

    log_line("%s %s%s", name, chars ? chars : "null", suffix);
    if (chars)
        (*env)->ReleaseStringUTFChars(env, s, chars);
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_handleCletEvent(JNIEnv *env, jclass cls, jint type, jint p1, jint p2, jint p3)
{
    log_line("handleCletEvent %d %d %d %d", (int)type, (int)p1, (int)p2, (int)p3);
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeInit(JNIEnv *env, jclass cls)
{
    log_line("NativeInit");
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeInitWithBufferSize(JNIEnv *env, jclass cls, jint w, jint h)
{
    log_line("NativeInitWithBufferSize %d %d", (int)w, (int)h);
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeResize(JNIEnv *env, jclass cls, jint w, jint h)
{
    log_line("NativeResize %d %d", (int)w, (int)h);
}

/* Called every frame, so deliberately not logged: it would flood the log. */
JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeRender(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativePauseClet(JNIEnv *env, jclass cls)
{
    log_line("NativePauseClet");
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeResumeClet(JNIEnv *env, jclass cls)
{
    log_line("NativeResumeClet");
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeDestroyClet(JNIEnv *env, jclass cls)
{
    log_line("NativeDestroyClet");
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeAsyncTimerCallBack(JNIEnv *env, jclass cls, jint timer)
{
    log_line("NativeAsyncTimerCallBack %d", (int)timer);
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeAsyncTimerCallBackTimeStemp(JNIEnv *env, jclass cls, jint timer, jint stamp)
{
    log_line("NativeAsyncTimerCallBackTimeStemp %d %d", (int)timer, (int)stamp);
}

JNIEXPORT jint JNICALL
Java_com_rentevo_nexus2_Natives_NativeUnLockItem(JNIEnv *env, jclass cls, jint item, jint status)
{
    log_line("NativeUnLockItem %d %d", (int)item, (int)status);
    return 0;
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeInitDeviceInfo(JNIEnv *env, jclass cls, jint w, jint h)
{
    log_line("NativeInitDeviceInfo %d %d", (int)w, (int)h);
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeGetPlayerName(JNIEnv *env, jclass cls, jstring name)
{
    log_string(env, "NativeGetPlayerName", name, "");
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeNetTimeOut(JNIEnv *env, jclass cls)
{
    log_line("NativeNetTimeOut");
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeHandleTapjoyOffer(JNIEnv *env, jclass cls, jint offer, jint status)
{
    log_line("NativeHandleTapjoyOffer %d %d", (int)offer, (int)status);
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeHandleInAppBiiling(JNIEnv *env, jclass cls, jstring product, jint item, jint ret)
{
    char suffix[32];

    snprintf(suffix, sizeof suffix, " %d %d", (int)item, (int)ret);
    log_string(env, "NativeHandleInAppBiiling", product, suffix);
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeIsNexusOne(JNIEnv *env, jclass cls, jboolean isNexusOne)
{
    log_line("NativeIsNexusOne %d", isNexusOne ? 1 : 0);
}

JNIEXPORT jstring JNICALL
Java_com_rentevo_nexus2_Natives_NativeGetPublicKey(JNIEnv *env, jclass cls)
{
    log_line("NativeGetPublicKey");
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_NativeResponseIAP(JNIEnv *env, jclass cls, jstring pid, jint result)
{
    char suffix[16];

    snprintf(suffix, sizeof suffix, " %d", (int)result);
    log_string(env, "NativeResponseIAP", pid, suffix);
}

JNIEXPORT void JNICALL
Java_com_rentevo_nexus2_Natives_InitializeJNIGlobalRef(JNIEnv *env, jclass cls)
{
    log_line("InitializeJNIGlobalRef");
}
