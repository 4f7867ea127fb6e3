/*
 * Reads the fields of a 32-bit ELF file header through ElfReader at fixed offsets. It decodes them
 * in the byte order it is given and stores them in the inherited ElfHeader fields. It then serves
 * as a factory for section, segment and pair entries. Those entries reuse the same reader, and
 * this header supplies their table offsets, entry sizes and byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader32 extends ElfFormat.ElfHeader {
    public final ElfReader reader;

    public ElfHeader32(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // Four bytes hold the widest value read here, a 32-bit table offset.
        ByteBuffer area = ByteBuffer.allocate(4);
        ByteOrder order = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        area.order(order);
        type = reader.readShort(area, 0x10);
        // In the 32-bit layout the two table offsets are 4 bytes each, at 0x1c and 0x20, which
        // places the 16-bit sizes and counts at 0x2a through 0x32.
        programTableOffset = reader.readInt(area, 0x1c);
        sectionTableOffset = reader.readInt(area, 0x20);
        programEntrySize = reader.readShort(area, 0x2a);
        programCount = reader.readShort(area, 0x2c);
        sectionEntrySize = reader.readShort(area, 0x2e);
        sectionCount = reader.readShort(area, 0x30);
        sectionNameIndex = reader.readShort(area, 0x32);
    }

    @Override
    public ElfFormat.ElfSectionEntry readSectionEntry(long index) throws IOException {
        return new ElfSectionEntry32(reader, this, index);
    }

    @Override
    public ElfFormat.ElfSegmentEntry readSegmentEntry(int index) throws IOException {
        return new ElfSegmentEntry32(reader, this, index);
    }

    @Override
    public ElfFormat.ElfPairEntry readPairEntry(long base, int index) throws IOException {
        return new ElfPairEntry32(reader, this, base, index);
    }
}
