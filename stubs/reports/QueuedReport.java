// Stand-in for Firebase Crashlytics' internal crash report with its session id and file
// (CrashlyticsReportWithSessionId), under the name ads/splash/ListenerAdapter reaches.
package reports;

import java.io.File;

public class QueuedReport {
    private final String reportId;
    private final File reportFile;

    public QueuedReport(String reportId, File reportFile) {
        this.reportId = reportId;
        this.reportFile = reportFile;
    }

    public String reportId() {
        return reportId;
    }

    public File reportFile() {
        return reportFile;
    }
}
