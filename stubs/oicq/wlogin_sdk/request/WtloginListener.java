// Stand-in for oicq.wlogin_sdk.request.WtloginListener from the maker's sign-in SDK (not available).
// Written from its callers (activity/LoginWtloginListener), which override none of its callbacks.
package oicq.wlogin_sdk.request;

public class WtloginListener {
}
