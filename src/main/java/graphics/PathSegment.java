package graphics;

import android.graphics.Path;

/**
 * One command of SVG path data, its letter and its numbers, e.g. 'L' with {30, -5}. Lower-case
 * letters are relative to the current point.
 */
public final class PathSegment {

    public final char type;

    public final float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /**
     * A deep copy: the numbers are copied, not shared.
     */
    public PathSegment(PathSegment other) {
        this(other.type, other.params.clone());
    }

    /**
     * Adds the segments to path in order. A command's numbers may hold several repeats of it, and
     * extra numbers after a move are lines, as SVG says.
     */
    public static void toPath(PathSegment[] segments, Path path) {
        // x, y: current point; startX, startY: start of the subpath; controlX, controlY: the last
        // control point, reflected by the smooth curves S and T.
        float x = 0, y = 0, startX = 0, startY = 0, controlX = 0, controlY = 0;
        // Starting as 'm' means a leading S or T has nothing to reflect, so it uses the current
        // point.
        char previous = 'm';
        for (PathSegment segment : segments) {
            char type = segment.type;
            float[] p = segment.params;
            boolean relative = Character.isLowerCase(type);
            char command = Character.toUpperCase(type);
            // Z takes no numbers. The current point returns to the subpath start, which relative
            // commands after it build on.
            if (command == 'Z') {
                path.close();
                x = startX;
                y = startY;
                controlX = x;
                controlY = y;
                previous = type;
                continue;
            }
            // Numbers per repeat: H and V take 1; M, L and T 2; S and Q 4; C 6; A 7. Numbers short
            // of a full repeat are skipped.
            int step = command == 'H' || command == 'V' ? 1 : command == 'M' || command == 'L' || command == 'T' ? 2
                    : command == 'S' || command == 'Q' ? 4 : command == 'C' ? 6 : 7;
            for (int i = 0; i + step <= p.length; i += step) {
                // The offset is read per repeat, so relative repeats chain: from (0, 0), m 10 10 5
                // 0 moves to (10, 10), then lines to (15, 10).
                float dx = relative ? x : 0, dy = relative ? y : 0;
                char before = Character.toUpperCase(previous);
                switch (command) {
                    case 'M':
                        x = p[i] + dx;
                        y = p[i + 1] + dy;
                        // Only the first pair moves and sets the subpath start.
                        if (i == 0) {
                            path.moveTo(x, y);
                            startX = x;
                            startY = y;
                        } else {
                            path.lineTo(x, y);
                        }
                        controlX = x;
                        controlY = y;
                        break;
                    case 'L':
                    case 'H':
                    case 'V':
                        x = command == 'V' ? x : p[i] + dx;
                        y = command == 'H' ? y : p[command == 'V' ? i : i + 1] + dy;
                        path.lineTo(x, y);
                        controlX = x;
                        controlY = y;
                        break;
                    case 'C':
                        path.cubicTo(p[i] + dx, p[i + 1] + dy, p[i + 2] + dx, p[i + 3] + dy, p[i + 4] + dx, p[i + 5] + dy);
                        controlX = p[i + 2] + dx;
                        controlY = p[i + 3] + dy;
                        x = p[i + 4] + dx;
                        y = p[i + 5] + dy;
                        break;
                    case 'S': {
                        // Reflects only after a cubic. From (10, 10) with the last control at (8,
                        // 6), the first control is (12, 14).
                        boolean smooth = before == 'C' || before == 'S';
                        float firstX = smooth ? 2 * x - controlX : x, firstY = smooth ? 2 * y - controlY : y;
                        path.cubicTo(firstX, firstY, p[i] + dx, p[i + 1] + dy, p[i + 2] + dx, p[i + 3] + dy);
                        controlX = p[i] + dx;
                        controlY = p[i + 1] + dy;
                        x = p[i + 2] + dx;
                        y = p[i + 3] + dy;
                        break;
                    }
                    case 'Q':
                        path.quadTo(p[i] + dx, p[i + 1] + dy, p[i + 2] + dx, p[i + 3] + dy);
                        controlX = p[i] + dx;
                        controlY = p[i + 1] + dy;
                        x = p[i + 2] + dx;
                        y = p[i + 3] + dy;
                        break;
                    case 'T': {
                        // Reflects only after Q or T. The result is stored as the control, so a
                        // following T reflects it again.
                        boolean smooth = before == 'Q' || before == 'T';
                        controlX = smooth ? 2 * x - controlX : x;
                        controlY = smooth ? 2 * y - controlY : y;
                        x = p[i] + dx;
                        y = p[i + 1] + dy;
                        path.quadTo(controlX, controlY, x, y);
                        break;
                    }
                    case 'A':
                        // The numbers are rx, ry, rotation in degrees, large-arc flag, sweep flag,
                        // end x and end y. Any nonzero flag counts as set, and only the end is
                        // relative.
                        arcTo(path, x, y, p[i + 5] + dx, p[i + 6] + dy, p[i], p[i + 1], p[i + 2], p[i + 3] != 0, p[i + 4] != 0);
                        x = p[i + 5] + dx;
                        y = p[i + 6] + dy;
                        controlX = x;
                        controlY = y;
                        break;
                    default:
                        throw new IllegalArgumentException("unknown path command " + type);
                }
                previous = type;
            }
        }
    }

    /**
     * Adds an elliptical arc from (x0, y0) to (x1, y1), finding its centre the way the SVG
     * specification's appendix on arcs does; radii too small to reach are scaled up, and a zero
     * radius gives a straight line.
     */
    private static void arcTo(Path path, float x0, float y0, float x1, float y1, float rx, float ry, float degrees, boolean large, boolean sweep) {
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        // With equal ends the centre below would divide by zero, so a line is added instead.
        if (rx == 0 || ry == 0 || (x0 == x1 && y0 == y1)) {
            path.lineTo(x1, y1);
            return;
        }
        double angle = Math.toRadians(degrees), cos = Math.cos(angle), sin = Math.sin(angle);
        double hx = (x0 - x1) / 2.0, hy = (y0 - y1) / 2.0;
        double px = cos * hx + sin * hy, py = -sin * hx + cos * hy;
        double scale = px * px / (rx * rx) + py * py / (ry * ry);
        // Over 1, the radii cannot span the chord, and both grow by the root of scale. With rx =
        // ry = 1 and the ends 4 apart on x, scale is 4 and the radii become 2.
        if (scale > 1) {
            rx *= (float) Math.sqrt(scale);
            ry *= (float) Math.sqrt(scale);
        }
        double numerator = rx * rx * ry * ry - rx * rx * py * py - ry * ry * px * px;
        // max(0, ...) keeps rounding on a just-fitting ellipse from giving NaN. The sign picks one
        // of the two centres: negative when large equals sweep.
        double factor = Math.sqrt(Math.max(0, numerator / (rx * rx * py * py + ry * ry * px * px))) * (large == sweep ? -1 : 1);
        double cx = factor * rx * py / ry, cy = -factor * ry * px / rx;
        double start = Math.atan2((py - cy) / ry, (px - cx) / rx);
        double extent = Math.atan2((-py - cy) / ry, (-px - cx) / rx) - start;
        if (sweep && extent < 0) {
            extent += 2 * Math.PI;
        } else if (!sweep && extent > 0) {
            extent -= 2 * Math.PI;
        }
        // The arc is cut into pieces of at most 90 degrees, each drawn as the cubic curve that
        // follows it closely: its control points lie along the tangents, 4/3 tan(piece / 4) of
        // the derivative away.
        double centerX = cos * cx - sin * cy + (x0 + x1) / 2.0, centerY = sin * cx + cos * cy + (y0 + y1) / 2.0;
        // An extent of 200 degrees gives 3 pieces of about 66.7 degrees each.
        int count = (int) Math.ceil(Math.abs(extent) / (Math.PI / 2));
        double delta = extent / count, k = 4.0 / 3 * Math.tan(delta / 4), t = start;
        double fromX = x0, fromY = y0;
        for (int i = 0; i < count; i++) {
            double t1 = t + delta;
            double toX = centerX + rx * cos * Math.cos(t1) - ry * sin * Math.sin(t1), toY = centerY + rx * sin * Math.cos(t1) + ry * cos * Math.sin(t1);
            path.cubicTo((float) (fromX + k * (-rx * cos * Math.sin(t) - ry * sin * Math.cos(t))), (float) (fromY + k * (-rx * sin * Math.sin(t) + ry * cos * Math.cos(t))),
                    (float) (toX - k * (-rx * cos * Math.sin(t1) - ry * sin * Math.cos(t1))), (float) (toY - k * (-rx * sin * Math.sin(t1) + ry * cos * Math.cos(t1))),
                    (float) toX, (float) toY);
            fromX = toX;
            fromY = toY;
            t = t1;
        }
    }
}
