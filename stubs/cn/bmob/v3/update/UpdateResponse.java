// Stand-in for the Bmob SDK (cn.bmob.v3, not served): the new version an update check found (never).
package cn.bmob.v3.update;

public class UpdateResponse {
}
