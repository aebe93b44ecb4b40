/*
 * Stand-in for the native library PerfMonData behind com.renvolin.osmetrics.PerformanceData:
 * not served by any registry; only what this project calls. The host's performance counters,
 * named the way the project names them ("\Processor(_Total)\% Processor Time", ...), are read
 * from this machine's Linux /proc files; rates are taken between two calls of getValues
 * (the first call after startCollection measures from startCollection on).
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o target/native/libPerfMonData.so stubs/native/perfmondata.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <time.h>
#include <stdint.h>

enum counter_kind { CPU_TOTAL, CPU_USER, CPU_SYSTEM, DISK_TIME, MEM_COMMITTED, MEM_AVAILABLE_MB, PROC_QUEUE };

static const struct { const char *name; enum counter_kind kind; } known[] = {
    { "\\Processor(_Total)\\% Processor Time", CPU_TOTAL },
    { "\\Processor(_Total)\\% User Time", CPU_USER },
    { "\\Processor(_Total)\\% Privileged Time", CPU_SYSTEM },
    { "\\PhysicalDisk(_Total)\\% Disk Time", DISK_TIME },
    { "\\Memory\\% Committed Bytes In Use", MEM_COMMITTED },
    { "\\Memory\\Available MBytes", MEM_AVAILABLE_MB },
    { "\\System\\Processor Queue Length", PROC_QUEUE },
};

struct sample {
    unsigned long long cpu_user, cpu_system, cpu_busy, cpu_all; /* jiffies */
    unsigned long long disk_ms;   /* sum of io_ticks of the physical disks */
    int disks;
    double wall_ms;
};

struct perf {
    int collecting;
    int count;
    enum counter_kind *kinds;
    struct sample last;
};

static double now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000.0 + ts.tv_nsec / 1e6;
}

static void read_sample(struct sample *s) {
    char line[512];
    FILE *f;
    memset(s, 0, sizeof *s);
    s->wall_ms = now_ms();
    if ((f = fopen("/proc/stat", "r")) != NULL) {
        unsigned long long v[10] = {0};
        if (fgets(line, sizeof line, f) && strncmp(line, "cpu ", 4) == 0) {
            sscanf(line + 4, "%llu %llu %llu %llu %llu %llu %llu %llu", &v[0], &v[1], &v[2], &v[3],
                   &v[4], &v[5], &v[6], &v[7]);
            /* user nice system idle iowait irq softirq steal */
            s->cpu_user = v[0] + v[1];
            s->cpu_system = v[2] + v[5] + v[6];
            s->cpu_busy = s->cpu_user + s->cpu_system + v[7];
            s->cpu_all = s->cpu_busy + v[3] + v[4];
        }
        fclose(f);
    }
    if ((f = fopen("/proc/diskstats", "r")) != NULL) {
        while (fgets(line, sizeof line, f)) {
            char name[64], path[128];
            unsigned long long io_ticks = 0, skip;
            unsigned major, minor;
            if (sscanf(line, "%u %u %63s %llu %llu %llu %llu %llu %llu %llu %llu %llu %llu", &major, &minor,
                       name, &skip, &skip, &skip, &skip, &skip, &skip, &skip, &skip, &skip, &io_ticks) != 13)
                continue;
            snprintf(path, sizeof path, "/sys/block/%s/device", name);
            if (access(path, F_OK) != 0)   /* partitions, loop and ram devices have none */
                continue;
            s->disk_ms += io_ticks;
            s->disks++;
        }
        fclose(f);
    }
}

static double meminfo_kb(const char *key) {
    char line[256];
    double value = -1;
    size_t n = strlen(key);
    FILE *f = fopen("/proc/meminfo", "r");
    if (f == NULL)
        return -1;
    while (fgets(line, sizeof line, f)) {
        if (strncmp(line, key, n) == 0 && line[n] == ':') {
            value = atof(line + n + 1);
            break;
        }
    }
    fclose(f);
    return value;
}

static double procs_running(void) {
    char line[256];
    double value = 0;
    FILE *f = fopen("/proc/stat", "r");
    if (f == NULL)
        return -1;
    while (fgets(line, sizeof line, f)) {
        if (strncmp(line, "procs_running ", 14) == 0) {
            value = atof(line + 14);
            break;
        }
    }
    fclose(f);
    return value;
}

static double percent(unsigned long long part, unsigned long long whole) {
    return whole == 0 ? 0.0 : 100.0 * (double) part / (double) whole;
}

static jfieldID ptr_field(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (*env)->GetFieldID(env, cls, "objPtr", "J");
}

JNIEXPORT jboolean JNICALL Java_com_renvolin_osmetrics_PerformanceData_initialize(JNIEnv *env, jobject self) {
    jfieldID fid = ptr_field(env, self);
    struct perf *p;
    if (fid == NULL)
        return JNI_FALSE;
    if ((*env)->GetLongField(env, self, fid) != 0)
        return JNI_TRUE;
    p = calloc(1, sizeof *p);
    if (p == NULL)
        return JNI_FALSE;
    (*env)->SetLongField(env, self, fid, (jlong) (intptr_t) p);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_renvolin_osmetrics_PerformanceData_startCollection(JNIEnv *env, jobject self,
        jobjectArray counters, jlong ptr) {
    struct perf *p = (struct perf *) (intptr_t) ptr;
    jsize n, i;
    enum counter_kind *kinds;
    if (p == NULL || counters == NULL)
        return JNI_FALSE;
    n = (*env)->GetArrayLength(env, counters);
    kinds = calloc(n > 0 ? n : 1, sizeof *kinds);
    if (kinds == NULL)
        return JNI_FALSE;
    for (i = 0; i < n; i++) {
        jstring js = (jstring) (*env)->GetObjectArrayElement(env, counters, i);
        const char *name = js == NULL ? NULL : (*env)->GetStringUTFChars(env, js, NULL);
        size_t k;
        int found = 0;
        for (k = 0; name != NULL && k < sizeof known / sizeof known[0]; k++) {
            if (strcmp(name, known[k].name) == 0) {
                kinds[i] = known[k].kind;
                found = 1;
                break;
            }
        }
        if (!found)
            fprintf(stderr, "PerfMonData: unknown counter %s\n", name == NULL ? "(null)" : name);
        if (name != NULL)
            (*env)->ReleaseStringUTFChars(env, js, name);
        if (!found) {   /* like a counter the OS cannot add: the collection is not started */
            free(kinds);
            return JNI_FALSE;
        }
    }
    free(p->kinds);
    p->kinds = kinds;
    p->count = n;
    read_sample(&p->last);
    p->collecting = 1;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_renvolin_osmetrics_PerformanceData_stopCollection(JNIEnv *env, jobject self,
        jlong ptr) {
    struct perf *p = (struct perf *) (intptr_t) ptr;
    if (p == NULL || !p->collecting)
        return JNI_FALSE;
    p->collecting = 0;
    return JNI_TRUE;
}

JNIEXPORT jdoubleArray JNICALL Java_com_renvolin_osmetrics_PerformanceData_getValues(JNIEnv *env, jobject self,
        jlong ptr) {
    struct perf *p = (struct perf *) (intptr_t) ptr;
    struct sample cur;
    jdoubleArray result;
    double *values;
    int i;
    if (p == NULL || !p->collecting)
        return (*env)->NewDoubleArray(env, 0);
    read_sample(&cur);
    values = calloc(p->count > 0 ? p->count : 1, sizeof *values);
    if (values == NULL)
        return NULL;
    for (i = 0; i < p->count; i++) {
        unsigned long long all = cur.cpu_all - p->last.cpu_all;
        switch (p->kinds[i]) {
        case CPU_TOTAL: values[i] = percent(cur.cpu_busy - p->last.cpu_busy, all); break;
        case CPU_USER: values[i] = percent(cur.cpu_user - p->last.cpu_user, all); break;
        case CPU_SYSTEM: values[i] = percent(cur.cpu_system - p->last.cpu_system, all); break;
        case DISK_TIME: {
            double elapsed = (cur.wall_ms - p->last.wall_ms) * (cur.disks > 0 ? cur.disks : 1);
            double busy = (double) (cur.disk_ms - p->last.disk_ms);
            values[i] = elapsed <= 0 || cur.disk_ms < p->last.disk_ms ? 0.0 : 100.0 * busy / elapsed;
            if (values[i] > 100.0)
                values[i] = 100.0;
            break;
        }
        case MEM_COMMITTED: {
            double limit = meminfo_kb("CommitLimit"), committed = meminfo_kb("Committed_AS");
            values[i] = limit > 0 && committed >= 0 ? 100.0 * committed / limit : 0.0;
            break;
        }
        case MEM_AVAILABLE_MB: values[i] = meminfo_kb("MemAvailable") / 1024.0; break;
        case PROC_QUEUE: values[i] = procs_running(); break;
        }
    }
    p->last = cur;
    result = (*env)->NewDoubleArray(env, p->count);
    if (result != NULL)
        (*env)->SetDoubleArrayRegion(env, result, 0, p->count, values);
    free(values);
    return result;
}

JNIEXPORT void JNICALL Java_com_renvolin_osmetrics_PerformanceData_releaseMemory(JNIEnv *env, jobject self,
        jlong ptr) {
    jfieldID fid = ptr_field(env, self);
    struct perf *p;
    /* the field is the owner: a second release (e.g. from the finalizer) finds 0 */
    if (fid == NULL || (*env)->GetLongField(env, self, fid) != ptr || ptr == 0)
        return;
    p = (struct perf *) (intptr_t) ptr;
    free(p->kinds);
    free(p);
    (*env)->SetLongField(env, self, fid, (jlong) 0);
}

JNIEXPORT jint JNICALL Java_com_renvolin_osmetrics_PerformanceData_getPid(JNIEnv *env, jobject self) {
    return (jint) getpid();
}
