package j.h.a;

/** Stands in for the downloader library's listener (obfuscated in j.h.a); every call comes on the main thread. */
public interface b_2 {
    void taskStart(c_2 task);

    void progress(c_2 task, long current, long total);

    /** error is null when the file is complete. */
    void taskEnd(c_2 task, Exception error);
}
