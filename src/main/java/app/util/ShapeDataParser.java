/*
 * Reads one shape from JSON, made of a closed flag and lists of vertices, in-tangents and
 * out-tangents, and turns it into a start vertex plus a list of cubic curves. Each curve ends at
 * the next vertex. Its control points are the previous vertex plus that vertex's out-tangent and
 * the next vertex plus its in-tangent. A closed shape gets one extra curve back to the first
 * vertex, and PointListParser reads every list with the same scale.
 */
package app.util;

import android.graphics.PointF;

import c3.JsonReader;
import c3.JsonReaderException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser {
   public static final ShapeDataParser INSTANCE = new ShapeDataParser();
   /**
    * selectName returns indices 0 to 3 in this order: closed flag, vertices, in-tangents,
    * out-tangents.
    */
   public static final c3.JsonReader.Options SHAPE_KEYS = JsonReader.Options.of("c", "v", "i", "o");

   @Override
   public Object parse(JsonReader gson, float valueExpressed) throws JsonReaderException {
      // Token values: 1 marks the start of an array, 2 its end.
      boolean isArray = gson.peek() == 1;
      if (isArray) {
         gson.beginArray();
      }

      gson.beginObject();
      boolean closed = false;
      List<PointF> pathPoints = null;
      List<PointF> inTangents = null;
      List<PointF> outTangents = null;

      while(gson.hasNext()) {
         switch(gson.selectName(SHAPE_KEYS)) {
         case 0:
            closed = gson.nextBoolean();
            break;
         case 1:
            pathPoints = PointListParser.parseList(gson, valueExpressed);
            break;
         case 2:
            inTangents = PointListParser.parseList(gson, valueExpressed);
            break;
         case 3:
            outTangents = PointListParser.parseList(gson, valueExpressed);
            break;
         default:
            gson.skipName();
            gson.skipValue();
         }
      }

      gson.endObject();
      // Ends the wrapping array only if the next token closes one, checked by token rather than by
      // isArray.
      if (gson.peek() == 2) {
         gson.endArray();
      }

      // All three lists are required even for an empty shape, and an empty vertex list gives an
      // open shape at the origin with no curves, whatever the closed flag says.
      if (pathPoints == null || inTangents == null || outTangents == null) {
         throw new IllegalArgumentException("Shape data was missing information.");
      } else if (pathPoints.isEmpty()) {
         return new y2.ShapeData(new PointF(), false, Collections.emptyList());
      } else {
         int length = pathPoints.size();
         PointF vertex = (PointF)pathPoints.get(0);
         List<w2.CubicCurveData> shapeData = new ArrayList(length);

         // Each tangent list needs at least as many entries as the vertex list, or get throws
         // IndexOutOfBoundsException. For example, vertices (0,0) and (10,0) with out-tangent
         // (3,0) and in-tangent (-3,0) give control points (3,0) and (7,0).
         for(int i = 1; i < length; ++i) {
            PointF vertex2 = (PointF)pathPoints.get(i);
            int previousIndex = i - 1;
            PointF previousVertex = (PointF)pathPoints.get(previousIndex);
            PointF outTangent = (PointF)outTangents.get(previousIndex);
            PointF inTangent = (PointF)inTangents.get(i);
            PointF cp1 = d3.MathUtils.add(previousVertex, outTangent);
            PointF cp2 = d3.MathUtils.add(vertex2, inTangent);
            shapeData.add(new w2.CubicCurveData(cp1, cp2, vertex2));
         }

         // The closing curve uses the last vertex's out-tangent and the first vertex's in-tangent.
         if (closed) {
            PointF vertex2 = (PointF)pathPoints.get(0);
            int previousIndex = length - 1;
            PointF previousVertex = (PointF)pathPoints.get(previousIndex);
            PointF outTangent = (PointF)outTangents.get(previousIndex);
            PointF inTangent = (PointF)inTangents.get(0);
            PointF cp1 = d3.MathUtils.add(previousVertex, outTangent);
            PointF cp2 = d3.MathUtils.add(vertex2, inTangent);
            shapeData.add(new w2.CubicCurveData(cp1, cp2, vertex2));
         }

         return new y2.ShapeData(vertex, closed, shapeData);
      }
   }
}
