package elf;

import java.io.IOException;

/**
 * The parts of an ELF file that the readers fill in: the file header and the entries of its
 * section, segment and pair tables.
 */
public interface ElfFormat {
    abstract class ElfHeader {
        public boolean bigEndian;
        public int type;
        public long programTableOffset;
        public long sectionTableOffset;
        public int programEntrySize;
        public int programCount;
        public int sectionEntrySize;
        public int sectionCount;
        public int sectionNameIndex;

        public abstract ElfSectionEntry readSectionEntry(long index) throws IOException;

        public abstract ElfSegmentEntry readSegmentEntry(int index) throws IOException;

        public abstract ElfPairEntry readPairEntry(long base, int index) throws IOException;
    }

    abstract class ElfSectionEntry {
        public long name;
        public long type;
        public long flags;
        public long size;
    }

    abstract class ElfSegmentEntry {
        public long info;
    }

    abstract class ElfPairEntry {
        public long first;
        public long second;
    }
}
