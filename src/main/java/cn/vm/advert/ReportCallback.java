package cn.vm.advert;

/**
 * Given to CrashReporter.getInstance: when one is set, saved crash logs are sent by LogUploadTask.
 */
public interface ReportCallback {
}
