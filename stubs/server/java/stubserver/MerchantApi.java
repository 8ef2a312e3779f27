// Stand-in for the app's backend (stubs/server): merchant endpoints (Business/*, JobManage/*, AccountSalary/*, Jobsign/*, Recharge/*).
package stubserver;

/** To be filled in: see API.md, group "merchant". */
final class MerchantApi {
    private MerchantApi() {}

    static void register(Backend b) {
    }
}
