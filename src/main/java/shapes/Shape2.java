package shapes;

import app.graphics.PropertyUtil;

import drawing.ArrayProperty;
import drawing.ContainerRecord;
import drawing.IntProperty;
import drawing.NumberProperty;
import drawing.Record;

import records.Atom;
import records.IndexAtom;
import records.OptionAtom;
import records.PlaceholderAtom;
import records.RecordContainer;
import records.RecordGroup;
import records.ShapeInfo;
import records.StyleAtom;
import records.TextAtom;
import records.TextRecord;
import records.TypeIds;

import text.Paragraph;

/**
 * A shape backed by a record container and a text view model. Both are looked up lazily, cached in
 * fields and released by dispose.
 */
public abstract class Shape2 extends BaseShape {

    // attributes
    /**
     * The shape implementation
     */
    public UserViewModel shape;
    public RecordContainer container;

    public Shape2(Record parent, Context2 factory) {
        super(parent, factory);
    }

    public Shape2(Context2 factory) {
        super(null, factory);
        // Only this constructor builds a fresh property set. The flag passed is whether the
        // factory is a DocumentContext.
        properties = createProperties(factory instanceof DocumentContext);
    }

    public Shape2() {
        // The factory is null here, so the property set is built with the flag false.
        this(null);
    }

    @Override
    public void setSheet(Sheet sheet) {
        // The sheet is stored before getShape runs, because findShape returns without a match
        // while no sheet is set.
        this.sheet = sheet;

        // also set the sheet for the text paragraphs
        UserViewModel shape = this.getShape();
        if (shape != null) {
            shape.setSheet(sheet);
            Paragraph[] p = shape.getParagraphs();
            for (int i = 0; i < p.length; i++) {
                // Once a shape model exists, the sheet must be non-null here.
                p[i].setSheetId(sheet.getSheetId());
            }
        }
    }

    /**
     * Create the bare minimum shape data.
     *
     * @return the shape view model
     */
    public UserViewModel initShape() {
        // Existing records and an existing model are reused. New ones are built only when none are
        // found.
        container = getContainer();
        boolean newContainer = container == null;

        if (newContainer) {
            container = new RecordContainer();
        }

        shape = getShape();
        if (shape == null) {
            // New children are added in the order ShapeInfo, StyleAtom, OptionAtom, and the atoms
            // array keeps that same order.
            ShapeInfo shapeRec = new ShapeInfo();
            shapeRec.setContainer(container);
            container.addChild(shapeRec);
            StyleAtom stylerec = new StyleAtom();
            container.addChild(stylerec);
            OptionAtom oep = new OptionAtom(0);
            container.addChild(oep);
            shape = new UserViewModel(shapeRec, stylerec, oep);
            shape.atoms = new Atom[] { shapeRec, stylerec, oep };
            shape.setText("");
            if (newContainer) {
                properties.addChildRecord(container.getRecord());
            }
            // The hook runs only for a newly built model, never for one found on the sheet.
            onShapeCreated(shape);
        }
        return shape;
    }

    /**
     * Hook for subclasses, empty by default.
     */
    public void onShapeCreated(UserViewModel shape) {

    }

    /**
     * When no matching child record exists this returns null, and the lookup is repeated on the
     * next call.
     */
    public RecordContainer getContainer() {
        if (container == null) {
            ContainerRecord c = (ContainerRecord) PropertyUtil
                    .findChildRecord(properties, -4083);
            if (c != null) {
                container = new RecordContainer(c);
            }
        }
        return container;
    }

    // insets are stored in EMU, 12700 EMU per point
    public float getBottomInset() {
        ArrayProperty p = (ArrayProperty) PropertyUtil.findChildRecord(properties,
                -4085);
        IntProperty prop = (IntProperty) PropertyUtil.findProperty(p, 132);
        // The default 45720 EMU gives 45720 / 12700 = 3.6 points.
        int bottom = (prop == null) ? 45720 : prop.getValue();

        return bottom / 12700.0F;
    }

    public float getLeftInset() {
        ArrayProperty p = (ArrayProperty) PropertyUtil.findChildRecord(properties,
                -4085);
        IntProperty prop = (IntProperty) PropertyUtil.findProperty(p, 129);
        // The default 91440 EMU gives 91440 / 12700 = 7.2 points.
        int left = (prop == null) ? 91440 : prop.getValue();

        return left / 12700.0F;
    }

    public float getRightInset() {
        ArrayProperty p = (ArrayProperty) PropertyUtil.findChildRecord(properties,
                -4085);
        IntProperty prop = (IntProperty) PropertyUtil.findProperty(p, 131);
        int right = (prop == null) ? 91440 : prop.getValue();

        return right / 12700.0F;
    }

    public float getTopInset() {
        ArrayProperty p = (ArrayProperty) PropertyUtil.findChildRecord(properties,
                -4085);
        IntProperty prop = (IntProperty) PropertyUtil.findProperty(p, 130);
        int top = (prop == null) ? 45720 : prop.getValue();

        return top / 12700.0F;
    }

    /**
     * Returns a code for the first recognised placeholder record among the
     * children of this shape.
     *
     * @return the placeholder code, or -1 if no such record is present.
     */
    public byte getPlaceholderType() {
        byte ret = -1;
        RecordGroup shape = getContainer();
        if (shape != null) {
            Atom[] child = shape.getChildren();
            // The first recognised child wins and null children are skipped. Notes maps to 5 and
            // title to 4, so the checks do not run in code order.
            for (int i = 0; i < child.length; i++) {
                if (child[i] != null) {
                    long id = child[i].getRecordType();
                    if (id == TypeIds.BODY_PLACEHOLDER.id) {
                        ret = 1;
                        break;
                    } else if (id == TypeIds.CENTER_TITLE_PLACEHOLDER.id) {
                        ret = 2;
                        break;
                    } else if (id == TypeIds.CENTER_BODY_PLACEHOLDER.id) {
                        ret = 3;
                        break;
                    } else if (id == TypeIds.NOTES_PLACEHOLDER.id) {
                        ret = 5;
                        break;
                    } else if (id == TypeIds.TITLE_PLACEHOLDER.id) {
                        ret = 4;
                        break;
                    }

                }
            }
        }
        return ret;
    }

    /**
     * Get the textrun record for this Shape or null if this Shape doesn't
     * contain text.
     *
     * @return textrun that holds the text for this Shape if it's a text shape
     */
    public TextAtom getTextAtom() {
        return (TextAtom) getChild(TypeIds.TEXT_ATOM.id);
    }

    public int getTextIndex() {
        // The text atom's index takes precedence over the index atom, and 0 is returned when
        // neither is present.
        final TextAtom atom = getTextAtom();
        if (atom != null) {
            return atom.getIndex();
        }

        final IndexAtom index = (IndexAtom) getChild(TypeIds.INDEX_ATOM.id);
        if (index != null) {
            return index.getIndex();
        }

        return 0;
    }

    /**
     * Get the text for this shape.
     *
     * @return the text for this shape or <code>null</code> if there is no
     *         shape model.
     */
    public String getText() {
        UserViewModel _txt = getShape();
        return _txt == null ? null : _txt.getText();
    }

    public UserViewModel getShape() {
        // If findShape finds nothing, the field stays null and the search runs again on every
        // call.
        if (shape == null) {
            findShape();
        }
        return shape;
    }

    public String getName() {
        return PropertyUtil.getShapeName(properties);
    }

    /**
     * Get the layer index within the slideshow zOrder
     *
     * @return the stored layer index, the master shape's layer index, or a
     *         default derived from the shape type
     */
    public int getLayerIndex() {
        IntProperty prop = (IntProperty) PropertyUtil.findProperty(
                (ArrayProperty) PropertyUtil.findChildRecord(properties, -4085), 135);
        if (prop == null) {
            // Without a stored value, the master shape is asked only when a master sheet exists
            // and this shape has a text atom. Otherwise type 0 or 6 gives 1 and any other type
            // gives 0.
            int type = getShape().getType();
            Sheet sh = getSheet().getMasterSheet();
            Shape2 master = (sh == null || getTextAtom() == null) ? null : sh
                    .getMasterShape(type);
            return master != null ? master.getLayerIndex() : type != 0
                    && type != 6 ? 0 : 1;
        } else {
            return prop.getValue();
        }
    }

    /**
     * Get the reference to the sheet that contains this shape.
     *
     * @return the reference to the sheet that contains this shape
     */
    @Override
    public Sheet getSheet() {
        return sheet;
    }

    public int getOffset() {
        ArrayProperty p = (ArrayProperty) PropertyUtil.findChildRecord(properties,
                -4085);
        IntProperty prop = (IntProperty) PropertyUtil.findProperty(p, 133);
        return prop == null ? 0 : prop.getValue();
    }

    /**
     * Locate the shape model on the sheet that belongs to this shape's
     * records and assign it to <code>shape</code>
     */
    public void findShape() {
        RecordGroup group = getContainer();
        // Returning early leaves any previously cached model untouched.
        if (getSheet() == null || group == null) {
            return;
        }

        PlaceholderAtom ph = null;
        Atom[] child = group.getChildren();
        for (int i = 0; i < child.length; i++) {
            if (child[i] instanceof PlaceholderAtom) {
                ph = (PlaceholderAtom) child[i];
                break;
            }
        }

        UserViewModel[] txt = sheet.getShapeModels();

        if (ph != null) {
            int idx = ph.getIndex();
            for (int i = 0; i < txt.length; i++) {
                // A placeholder matches only a model with the same placeholder index and a
                // negative shape id.
                if (txt[i].getPlaceholderIndex() == idx
                        && txt[i].getShapeId() < 0) {
                    shape = txt[i];
                    break;
                }
            }
        } else {
            // Without a placeholder, the model is matched by the shape id stored in the property
            // set.
            int shapeId = ((NumberProperty) properties.getChildById((short) -4086)).getValue();
            if (txt != null) {
                for (int i = 0; i < txt.length; i++) {
                    if (txt[i].getShapeId() == shapeId) {
                        shape = txt[i];
                        break;
                    }
                }
            }
        }

        if (shape != null) {
            for (int i = 0; i < child.length; i++) {
                // Only the first TextRecord child is attached, and only when the model has none
                // yet.
                if (shape.textRecord == null && child[i] instanceof TextRecord) {
                    shape.textRecord = (TextRecord) child[i];
                }
                Atom[] records = shape.getRecords();
                for (Atom newRecord : records) {
                    // A child is replaced by the model's record of the same type. If several
                    // match, the last one wins.
                    if (child[i] != null && child[i].getRecordType() == newRecord.getRecordType()) {
                        child[i] = newRecord;
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Both fields are nulled so that later getters search again rather than return disposed
        // objects.
        super.dispose();
        if (shape != null) {
            shape.dispose();
            shape = null;
        }
        if (container != null) {
            container.dispose();
            container = null;
        }
    }

    /**
     * Sets the text index of the first paragraph.
     */
    public void setTextIndex(int ptr) {
        UserViewModel txt = getShape();
        if (txt != null) {
            // Only the first paragraph is changed, so the model must hold at least one paragraph.
            Paragraph p = txt.getParagraphs()[0];
            p.setTextIndex(ptr);
        }
    }

    /**
     * Changes the layer index within the slideshow zOrder
     *
     * @param index int
     */
    public void setLayerIndex(int index) {
        // Stored under the same property id that getLayerIndex reads.
        setProperty( (short) 135, index);
    }

    /**
     * Sets the offset.
     *
     * @param offset
     *            The new offset.
     */
    public void setOffset(int offset) {
        // Stored under the same property id that getOffset reads.
        setProperty( (short) 133, offset);
    }

}
