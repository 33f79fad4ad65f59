// Stand-in for Firebase Crashlytics' internal session reporting coordinator (SessionReportingCoordinator), under
// the name ads/splash/ListenerAdapter reaches; only its type is used there.
package reports;

public class ReportingCoordinator {
}
