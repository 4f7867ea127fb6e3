package download;

/**
 * 下载时回调接口
 */
public interface DownloadCallbacks {


    /**
     * 速度监听器
     */
    interface SpeedListener {
        /**
         * 获取速度
         *
         * @return 返回速度
         */
        int getSpeed();

        /**
         * 保存速度
         *
         * @param speed 速度
         */
        void setSpeed(int speed);
    }

    /**
     * 字节统计
     */
    interface ByteCounter {

        /**
         * 计算已下载
         *
         * @param readBytes 已读取的字节数
         */
        public abstract void addBytes(long readBytes);

        /**
         * 设定文件总长度
         *
         * @param totalBytes 文件长度
         */
        public abstract void setTotal(long totalBytes);

        /**
         * 设定限制
         *
         * @param limitBytes 下载大小
         */
        public abstract void setLimit(long limitBytes);

        /**
         * 重置
         */
        public abstract void reset();
    }

}
