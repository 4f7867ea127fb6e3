package tabpager;

/**
 * ViewPager 翻页时通知标签栏
 */
public interface PageScrollListener {
    void onPageSelected(int position);

    /**
     * @param offsetPx 当前标签左边缘之后已滚过的像素
     */
    void onPageScrolled(int position, int offsetPx);
}
