// Stand-in for the Facebook SDK's internal instrument report data (obfuscated name l6.a), which
// ads/splash/MultiCallbackListener builds from a report file name: a = file name, b = app version, c = timestamp.
package l6;

public class a_2 {
    public final String a;
    public final String b;
    public final Long c;

    public a_2(String fileName) {
        this.a = fileName;
        this.b = null;
        this.c = null;
    }

    @Override
    public String toString() {
        return "{\"file\":\"" + a + "\",\"app_version\":" + b + ",\"timestamp\":" + c + "}";
    }
}
