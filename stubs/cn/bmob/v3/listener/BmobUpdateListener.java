// Stand-in for the Bmob SDK (cn.bmob.v3, not served): told the outcome of an update check.
package cn.bmob.v3.listener;

import cn.bmob.v3.update.UpdateResponse;

public interface BmobUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
