package tabpager;

/**
 * 标签点击：先通知 onTabSelected，再由 canSelectTab 决定是否切换页面
 */
public interface TabSelectListener2 {
    void onTabSelected(int position);

    boolean canSelectTab(int position);
}
