package com.example.sxzd.Adapter;

public class Exif {

    private static final String TAG = "CameraExif";

    //通过拍摄的照片获取图片拍摄的角度
    public static int getOrientation(byte[] jpeg) {
        // A null array, a malformed segment, a missing EXIF block or a missing orientation entry
        // all give 0.
        if (jpeg == null) {
            return 0;
        }
        int offset = 0;
        int length = 0;
        // offset is post-incremented here, so inside the loop it points at the marker byte. The
        // offset + 3 guard keeps the marker and its two length bytes inside the array.
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            int marker = jpeg[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                // offset still points at this 0xFF, so the next pass reads it as the lead byte of
                // a marker.
                continue;
            }
            offset++;


            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Get the length and check if it is reasonable.
            length = pack(jpeg, offset, 2, false);
            // The length field counts its own two bytes, so anything below 2 is malformed.
            if (length < 2 || offset + length > jpeg.length) {
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8
                    && pack(jpeg, offset + 2, 4, false) == 0x45786966
                    && pack(jpeg, offset + 6, 2, false) == 0) {
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers.
            offset += length;
            length = 0;
        }
        // length is above 8 only when the loop stopped at an EXIF APP1 segment with data past its
        // 8-byte header. Every other exit leaves it at 0.
        if (length > 8) {

            // Identify the byte order.
            int tag = pack(jpeg, offset, 4, false);
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                return 0;
            }
            boolean littleEndian = (tag == 0x49492A00);
            // Get the offset and check if it is reasonable.
            int count = pack(jpeg, offset + 4, 4, littleEndian) + 2;
            if (count < 10 || count > length) {
                return 0;
            }
            offset += count;
            length -= count;

            // Get the count and go through all the elements.
            count = pack(jpeg, offset - 2, 2, littleEndian);
            // Each IFD entry is 12 bytes. Stop when the declared count runs out or the segment has
            // less than one entry left.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation.
                tag = pack(jpeg, offset, 2, littleEndian);
                if (tag == 0x0112) {
                    // The value is 8 bytes into the entry, after tag, type and count.
                    int orientation = pack(jpeg, offset + 8, 2, littleEndian);
                    switch (orientation) {
                        case 1:
                            return 0;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                        default:
                            return 0;
                    }
                }
                offset += 12;
                length -= 12;
            }
        }

        return 0;
    }

    /**
     * Reads length bytes as an unsigned integer, big-endian unless littleEndian is set. For
     * example, 0x12 0x34 gives 0x1234, or 0x3412 little-endian. With 4 bytes and the top bit set
     * the int comes out negative.
     */
    private static int pack(byte[] bytes, int offset, int length, boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }

        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (bytes[offset] & 0xFF);
            offset += step;
        }
        return value;
    }
}
