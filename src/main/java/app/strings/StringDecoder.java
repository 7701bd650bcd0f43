package app.strings;

/**
 * Decodes strings stored in packed lookup tables.
 *
 * <h6>Usage</h6>
 * <pre>
 * <code>
 * String value0 = StringDecoder.decode(0);
 * String value1 = StringDecoder.decode(1);
 * </code>
 * </pre>
 */
public class StringDecoder {
 
	private static final String[] glyphs = {
        ""
    };

    private static final String[] indexTable = {
        ""
    };

    private static final String[] offsetTable = {
        ""
    };

    public static String decode(int id) {
    	int glyphRow = id / 4096;
        int glyphOffs = 2 * (id % 4096);
        int nextGlyphRow = (id + 1) / 4096;
        int nextGlyphOffs = 2 * ((id + 1) % 4096);

        String indexCurrent = offsetTable[glyphRow];
        String indexNext = offsetTable[nextGlyphRow];

        // each offset is stored as two chars: low 16 bits, then high 16 bits
        int start = indexCurrent.charAt(glyphOffs) | (indexCurrent.charAt(glyphOffs + 1) << 16);
        int end = indexNext.charAt(nextGlyphOffs) | (indexNext.charAt(nextGlyphOffs + 1) << 16);

        int length = end - start;

        char[] out = new char[length];

        for (int i = 0; i < length; i++) {
        	int pos = start + i;
        	int indexRow = pos / 8192;
        	int indexOffs = pos % 8192;

        	int glyphId = indexTable[indexRow].charAt(indexOffs);
        	int row = glyphId / 8192;
        	int col = glyphId % 8192;
        	out[i] = glyphs[row].charAt(col);
        }

        return new String(out);
    }
    
}
