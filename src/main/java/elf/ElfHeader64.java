/*
 * Reads the fields of a 64-bit ELF file header through ElfReader. It uses an 8-byte buffer and the
 * given byte order, and stores the fields in the inherited ElfHeader fields. It then acts as a
 * factory for 64-bit section, segment and pair entries built from the same reader and header.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader64 extends ElfFormat.ElfHeader {
    public final ElfReader reader;

    public ElfHeader64(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        ByteBuffer area = ByteBuffer.allocate(8);
        ByteOrder order = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        area.order(order);
        type = reader.readShort(area, 0x10);
        // The table offsets here are 8 bytes, at 0x20 and 0x28. This moves the 16-bit sizes and
        // counts to 0x36 through 0x3e, past where the 32-bit header has them.
        programTableOffset = reader.readLong(area, 0x20);
        sectionTableOffset = reader.readLong(area, 0x28);
        programEntrySize = reader.readShort(area, 0x36);
        programCount = reader.readShort(area, 0x38);
        sectionEntrySize = reader.readShort(area, 0x3a);
        sectionCount = reader.readShort(area, 0x3c);
        sectionNameIndex = reader.readShort(area, 0x3e);
    }

    @Override
    public ElfFormat.ElfSectionEntry readSectionEntry(long index) throws IOException {
        return new ElfSectionEntry64(reader, this, index);
    }

    @Override
    public ElfFormat.ElfSegmentEntry readSegmentEntry(int index) throws IOException {
        return new ElfSegmentEntry64(reader, this, index);
    }

    @Override
    public ElfFormat.ElfPairEntry readPairEntry(long base, int index) throws IOException {
        return new ElfPairEntry64(reader, this, base, index);
    }
}
