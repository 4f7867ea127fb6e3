/*
 * Reads one 64-bit table entry in the header's byte order. It takes a 4-byte name at offset 0,
 * then 8-byte type, flags and size values at offsets 8, 16 and 40.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSectionEntry64 extends ElfFormat.ElfSectionEntry {
    public ElfSectionEntry64(ElfReader reader, ElfFormat.ElfHeader header, long index) throws IOException {
        ByteBuffer area = ByteBuffer.allocate(8);
        ByteOrder order = header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        area.order(order);
        long base = header.programTableOffset + index * header.programEntrySize;
        name = reader.readInt(area, base);
        type = reader.readLong(area, base + 8);
        flags = reader.readLong(area, base + 16);
        size = reader.readLong(area, base + 40);
    }
}
