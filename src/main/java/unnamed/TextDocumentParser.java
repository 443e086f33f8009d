/*
 * Builds a bs text-document value from one keyed record read through jv, starting from local
 * defaults for any keys that are absent. The keys are matched by position in JSON_NAMES. Each
 * index selects one switch case, which reads a string, number, int, boolean or colour (through
 * ou.a) into a local. All eleven locals are then passed to the bs constructor in a fixed order.
 */
package unnamed;

public class TextDocumentParser implements gv {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();
    /**
     * The position of each name is its switch case: "t" is 0 (text), "s" is 2 (fontSize), and "of"
     * is 10 (overFill).
     */
    public static final jv.a JSON_NAMES = jv.a.a("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    @Override
    public Object a(jv reader, float scale) throws iv {
        // These values stand when a key is missing: CENTER justification, null strings, zero
        // numbers and colours, and overFill true.
        bs.a justification = bs.a.CENTER;
        String text = null;
        String fontFamily = null;
        float fontSize = 0;
        int justificationInt = 0;
        float tracking = 0;
        float lineHeight = 0;
        int fillColor = 0;
        int strokeColor = 0;
        float strokeWidth = 0;
        boolean overFill = true;

        reader.b();
        while (reader.k()) {
            switch (reader.E(JSON_NAMES)) {
                case 0:
                    text = reader.u();
                    break;
                case 1:
                    fontFamily = reader.u();
                    break;
                case 2:
                    fontSize = (float) reader.m();
                    break;
                case 3:
                    int justificationJson = reader.o();
                    // Only 0 to 2 index bs.a.values(); anything else, such as 5 or -1, falls back
                    // to CENTER. For example, 1 selects values()[1].
                    if (justificationJson > 2 || justificationJson < 0) {
                        justification = bs.a.CENTER;
                    } else {
                        justification = bs.a.values()[justificationJson];
                    }
                    break;
                case 4:
                    justificationInt = reader.o();
                    break;
                case 5:
                    tracking = (float) reader.m();
                    break;
                case 6:
                    lineHeight = (float) reader.m();
                    break;
                case 7:
                    fillColor = ou.a(reader);
                    break;
                case 8:
                    strokeColor = ou.a(reader);
                    break;
                case 9:
                    strokeWidth = (float) reader.m();
                    break;
                case 10:
                    overFill = reader.l();
                    break;
                default:
                    // Keys not found in JSON_NAMES skip the name and its value, so an unknown key
                    // doesn't stop the loop.
                    reader.G();
                    reader.I();
            }
        }
        reader.d();

        return new bs(text, fontFamily, fontSize, justification, justificationInt, tracking, lineHeight, fillColor, strokeColor, strokeWidth, overFill);
    }
}
