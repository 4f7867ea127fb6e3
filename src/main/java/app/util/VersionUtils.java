/*
 * Compares dotted version strings numerically, part by part.
 */
package app.util;

/**
 * 版本比较工具类
 */
public class VersionUtils {
    
    /**
     * 比较两个版本号
     * @param Version1 版本1
     * @param Version2 版本2
     * @return 如果版本1 > 版本2 返回正数；如果版本1 < 版本2 返回负数；如果版本1 = 版本2 返回0
     */
    public static int compareVersions(String Version1,String Version2)
    {
        // Null or blank versions count as "0" and missing trailing parts count as 0, so "1.0"
        // equals "1" and null equals "0.0".
        Version1 = Version1 == null || Version1.trim().isEmpty() ? "0" : Version1.trim();
        Version2 = Version2 == null || Version2.trim().isEmpty() ? "0" : Version2.trim();
        
        String[] versionArr1 = Version1.split("\\.");
        String[] versionArr2 = Version2.split("\\.");
        
        int maxLength = Math.max(versionArr1.length, versionArr2.length);
        
        // Returns at the first differing part: "1.10" beats "1.9" because 10 > 9, unlike a string
        // comparison.
        for (int i = 0; i < maxLength; i++) {
            int v1 = (i < versionArr1.length) ? parseVersionPart(versionArr1[i]) : 0;
            int v2 = (i < versionArr2.length) ? parseVersionPart(versionArr2[i]) : 0;
            
            if (v1 < v2) return -1;
            if (v1 > v2) return 1;
        }
        
        return 0;
    }
    

    // 去掉前导零后解析，无法解析时按0处理
    public static int parseVersionPart(String part)
    {
        try {

            // The lookahead keeps the last digit, so "000" becomes "0" rather than empty. A part
            // past the int range also falls to 0, as does "2a", making "1.2a" lower than "1.2".
            String cleaned = part.replaceFirst("^0+(?!$)", "");
            return Integer.parseInt(cleaned);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isLessVersion(String Version1,String Version2)
    {
        return compareVersions(Version1,Version2)<0;
    }
    public static boolean isGreaterVersion(String Version1,String Version2)
    {
        return compareVersions(Version1,Version2)>0;
    }
    public static boolean isEqualVersion(String Version1,String Version2)
    {
        return compareVersions(Version1,Version2)==0;
    }
}
