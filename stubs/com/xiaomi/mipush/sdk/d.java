// Stand-in for MiPush's assemble-push channel types (push SDK, not served).
package com.xiaomi.mipush.sdk;

public enum d {
    ASSEMBLE_PUSH_COS
}
