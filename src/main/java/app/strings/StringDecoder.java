/*
 * Turns a numeric id into a string through three packed tables. decode reads the entry for the id
 * and the entry for the next id in offsetTable to get a half-open range [start, end) of positions
 * in indexTable. Each char at those positions is a glyph number that picks one char from glyphs.
 * The tables are private and only read here, so calls need no particular order.
 */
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
 
	/**
	 * Holds the chars that glyph numbers point at; glyphId / 8192 picks the row and glyphId % 8192
	 * picks the char within it.
	 */
	private static final String[] glyphs = {
        "                                4L&g6KFDyna:t VOr5sBidfCJvMe=xm?2l_UGbcpzW81SouRk9.HI/'7N-TEwPj30hAZ"
    };

    /**
     * Holds the glyph numbers for every string back to back, one char each, addressed in rows of
     * 8192 chars.
     */
    private static final String[] indexTable = {
        "XM\\-GA*(4)#+-a,,G+UUAMF*AaM2,+J`JQU5;6*NA,R>_NJc;;-3*)#A*a,,G+UUAMF*AaM2,+J`JQUH;;BE*)#A*R>_NJ3M42a*Pa4-Z.a,,G+UUAMF*AaM2,+J`JQUEM42a*Pa4B,9R>_NJbZX-X;\\2a,,G+UUAMF*AaM2,+J`JQU*,)B);\\2R>_NJZ.-b24*-S'a,,G+UUAMF*AaM2,+J`JQU,9B*24*Ba5R>_NJX*#M04Pa,,G+UUAMF*AaM2,+J`JQU)*#M04PR>_NJc;;-@ -Da*),*a,,G+UUAMF*AaM2,+J`JQUH;;@ #a*),*R>_NJ337-IM0A5-X;\\2a,,G+UUAMF*AaM2,+J`JQUEEFB\\M0A5B);\\2R>_NJL,*0-]AN2a,,G+UUAMF*AaM2,+J`JQU2,*0BGAN2R>_NJLP(-LGM0,2-704FP;,a,,G+UUAMF*AaM2,+J`JQU2P(B2GM0,2BF04FP;,R>_NJO;*A-:*5045-Z.a,,G+UUAMF*AaM2,+J`JQU0;*AB>*5045B,9R>_NJ]M#Ma,,G+UUAMF*AaM2,+J`JQUGM#MR>_NJX;\\2-KJa,,G+UUAMF*AaM2,+J`JQU);\\2BKJR>_NJc;;-74);>*a,,G+UUAMF*AaM2,+J`JQUH;;BF4);>*R>_NJ''-LGM0,2a,,G+UUAMF*AaM2,+J`JQU55B2GM0,2R>_NJ!494)#-&MM5Ha,,G+UUAMF*AaM2,+J`JQUA494)#B6MM5HR>_NJc;;-[Z7a,,G+UUAMF*AaM2,+J`JQUH;;B;,FR>_NJbA-8*H;;0*a,,G+UUAMF*AaM2,+J`JQU*A^*H;;0*R>_NJ\"6A4=a,,G+UUAMF*AaM2,+J`JQU*)5B6A4=R>_NJ\"G4F,N0;2a,,G+UUAMF*AaM2,+J`JQU*)5BG4F,N0;2R>_NJc;;-7*6;a,,G+UUAMF*AaM2,+J`JQUH;;BF*6;R>_NJ'Ia,,G+UUAMF*AaM2,+J`JQU5\\R>_NJ''-X;\\2a,,G+UUAMF*AaM2,+J`JQU55B);\\2R>_NJL,*0-LGM0,2-&402,a,,G+UUAMF*AaM2,+J`JQU2,*0B2GM0,2B6402,R>_NJc;;-bF,4M)a,,G+UUAMF*AaM2,+J`JQUH;;B*F,4M)R>_NJc;;-Z.a,,G+UUAMF*AaM2,+J`JQUH;;B,9R>_NJ3 C-:N24Fa,,G+UUAMF*AaM2,+J`JQUE NB>N24FR>_NJ7a*));A-L-C%a,,G+UUAMF*AaM2,+J`JQUFa*));AB2BNPR>_NJ'37-X;\\2a,,G+UUAMF*AaM2,+J`JQU5EFB);\\2R>_NJL,*0-C,2*9a,,G+UUAMF*AaM2,+J`JQU2,*0BN,2*9R>_NJ';2a4-Z.a,,G+UUAMF*AaM2,+J`JQU5;2a4B,9R>_NJ&AM\\-LGM0,2a,,G+UUAMF*AaM2,+J`JQU6AM\\B2GM0,2R>_NJX*)5*)-Z.a,,G+UUAMF*AaM2,+J`JQU)*)5*)B,9R>_NJF*Y*GGYGNEY_Q `@1$`QQQ @1  UK`__KW_WK@:*4)bF,494,(Za;-4),;02,4,4*A-\\*2)V,-AM*5;5-(;,R!*N)Fa4)#-2,0;*>+-N0AX*>;/%*)50M45R4),;),R*F,4M)R.T[I>*0P;,+UU5;,*4A2?45<*)50M45R4),;),R*F,4M)R.T[Ia,,G2+UUGA*(R#MM#A;RFM>U2,M0;U*GG2U5;,*4A2?45<"
    };

    /**
     * Holds two chars per id, in rows of 4096 ids (8192 chars); the entry for id + 1 marks where
     * string id ends.
     */
    private static final String[] offsetTable = {
        "\0\0\015\0/\09\0^\0j\0\221\0\231\0\274\0\306\0\353\0\362\0\u0114\0\u0121\0\u0147\0\u0155\0\u017e\0\u0187\0\u01ab\0\u01bd\0\u01ea\0\u01f8\0\u0221\0\u0225\0\u0244\0\u024b\0\u026d\0\u0277\0\u029c\0\u02a5\0\u02c9\0\u02d5\0\u02fc\0\u0303\0\u0325\0\u032f\0\u0353\0\u0358\0\u037b\0\u0384\0\u03ab\0\u03b3\0\u03d6\0\u03d8\0\u03f5\0\u03fc\0\u041e\0\u042f\0\u045b\0\u0465\0\u048a\0\u0490\0\u04b1\0\u04ba\0\u04de\0\u04ea\0\u0511\0\u0519\0\u053c\0\u0546\0\u056b\0\u0573\0\u0596\0\u05a1\0\u05c7\0\u05d0\0\u05f4\0\u061a\0\u0626\0\u0649\0\u065b\0\u0662\0\u0664\0\u067e\0\u0692\0\u06ac\0\u06da\0"
    };

    public static String decode(int id) {
    	// Example: id 4097 gives row 1 at char offset 2, while id 4095 gives row 0 at offset 8190
    	// and its end entry (id 4096) falls at row 1, offset 0.
    	int glyphRow = id / 4096;
        int glyphOffs = 2 * (id % 4096);
        int nextGlyphRow = (id + 1) / 4096;
        int nextGlyphOffs = 2 * ((id + 1) % 4096);

        String indexCurrent = offsetTable[glyphRow];
        String indexNext = offsetTable[nextGlyphRow];

        // each offset is stored as two chars: low 16 bits, then high 16 bits
        int start = indexCurrent.charAt(glyphOffs) | (indexCurrent.charAt(glyphOffs + 1) << 16);
        // The start of the next id doubles as the end of this one, so no lengths are stored.
        int end = indexNext.charAt(nextGlyphOffs) | (indexNext.charAt(nextGlyphOffs + 1) << 16);

        // If end equals start, the result is the empty string.
        int length = end - start;

        char[] out = new char[length];

        for (int i = 0; i < length; i++) {
        	int pos = start + i;
        	// Example: pos 8200 reads row 1, offset 8.
        	int indexRow = pos / 8192;
        	int indexOffs = pos % 8192;

        	// The char is widened to an int glyph number in the range 0 to 65535.
        	int glyphId = indexTable[indexRow].charAt(indexOffs);
        	int row = glyphId / 8192;
        	int col = glyphId % 8192;
        	// Exactly one glyph char is written per position, so the result length is always end -
        	// start.
        	out[i] = glyphs[row].charAt(col);
        }

        return new String(out);
    }
    
}
