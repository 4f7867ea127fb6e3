package elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class ElfReaderTest {

    private static File write(ByteBuffer bytes) throws IOException {
        File file = File.createTempFile("elf", ".so");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.array());
        }
        return file;
    }

    private static ByteBuffer ident(int size, int elfClass, boolean bigEndian) {
        ByteBuffer bytes = ByteBuffer.allocate(size);
        bytes.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        bytes.put(new byte[]{0x7f, 'E', 'L', 'F', (byte) elfClass, (byte) (bigEndian ? 2 : 1)});
        return bytes;
    }

    @Test
    public void readsA64BitLittleEndianHeaderAndItsPairs() throws IOException {
        ByteBuffer bytes = ident(0x60, 2, false);
        bytes.putShort(0x10, (short) 3);
        bytes.putLong(0x20, 0x40);
        bytes.putLong(0x28, 0x1000);
        bytes.putShort(0x3c, (short) 27);
        bytes.putShort(0x3e, (short) 26);
        bytes.putLong(0x50, 1);
        bytes.putLong(0x58, 0x1234);
        try (ElfReader reader = new ElfReader(write(bytes))) {
            ElfFormat.ElfHeader header = reader.readHeader();
            assertTrue(header instanceof ElfHeader64);
            assertEquals(3, header.type);
            assertEquals(0x40, header.programTableOffset);
            assertEquals(0x1000, header.sectionTableOffset);
            assertEquals(27, header.sectionCount);
            assertEquals(26, header.sectionNameIndex);
            ElfFormat.ElfPairEntry pair = header.readPairEntry(0x40, 1);
            assertEquals(1, pair.first);
            assertEquals(0x1234, pair.second);
        }
    }

    @Test
    public void readsA32BitBigEndianHeaderWithUnsignedFields() throws IOException {
        ByteBuffer bytes = ident(0x34, 1, true);
        bytes.putShort(0x10, (short) 0xFFFE);
        bytes.putInt(0x20, 0x80000000);
        try (ElfReader reader = new ElfReader(write(bytes))) {
            ElfFormat.ElfHeader header = reader.readHeader();
            assertTrue(header instanceof ElfHeader32);
            assertTrue(header.bigEndian);
            assertEquals(0xFFFE, header.type);
            assertEquals(0x80000000L, header.sectionTableOffset);
        }
    }

    @Test(expected = IOException.class)
    public void refusesAFileWithoutTheMagic() throws IOException {
        try (ElfReader reader = new ElfReader(write(ByteBuffer.allocate(0x40)))) {
            reader.readHeader();
        }
    }
}
