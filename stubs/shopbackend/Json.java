// Stand-in for the app's PHP shop backend (the /Gestionair/*.php scripts), which can't be had here.
// This file writes the flat JSON objects the scripts answer with (no JSON library in the plain JDK).
package shopbackend;

/** Writes one flat JSON object from key/value pairs; values are String, Boolean or Number. */
final class Json {
    private Json() {
    }

    /** {@code obj("error", false, "paket", "vide")} gives {"error":false,"paket":"vide"}. */
    static String obj(Object... pairs) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (i > 0) {
                sb.append(',');
            }
            str(sb, String.valueOf(pairs[i]));
            sb.append(':');
            Object v = pairs[i + 1];
            if (v instanceof Boolean || v instanceof Number) {
                sb.append(v);
            } else {
                str(sb, v == null ? "" : v.toString());
            }
        }
        return sb.append('}').toString();
    }

    /** Quotes and escapes; everything outside printable ASCII becomes \\uXXXX, so any charset reads it. */
    private static void str(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c > 0x7e) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }
}
