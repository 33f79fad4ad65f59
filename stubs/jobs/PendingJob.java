// Stand-in for an SDK-internal job with a completion flag, under the name ads/splash/DispatchAdapter reaches.
package jobs;

public class PendingJob {
    public boolean completed;
}
