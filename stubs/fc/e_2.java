// Stand-in for Firebase Remote Config's internal config container (ConfigContainer), under the name
// ads/splash/MultiCallbackListener reaches; only its type is used there.
package fc;

public class e_2 {
}
