// Stand-in for BGA refresh layout (cn.bingoogolapple, not served): the code only names the type.
package cn.bingoogolapple.refreshlayout;

public class BGARefreshLayout {
}
