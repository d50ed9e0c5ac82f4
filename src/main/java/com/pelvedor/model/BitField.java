/*
 * Captures, during annotation processing, the settings of one field marked with
 * @FieldBitDescription. The constructor copies order, length and display name from the annotation,
 * and records the field's simple name and its declaring class's qualified name. Instances sort by
 * order through compareTo, which throws AnnotationFormatError when two fields share an order, so a
 * sort over them fails as soon as it compares such a pair.
 */
package com.pelvedor.model;

import com.annotation.FieldBitDescription;

import java.lang.annotation.AnnotationFormatError;

import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;

/**
 * description: 带@FieldBitDescription注解的字段类，保存注解给相应字段带来的值
 */
public class BitField implements Comparable {
    private VariableElement mFieldElement;
    private int mOrder;
    private int mLength;
    private String mDecodeFieldName;
    private String mFieldName;
    private final String className;

    public BitField(Element element) throws IllegalArgumentException {
        // 判断元素类型
        if (element.getKind() != ElementKind.FIELD) {
            throw new IllegalArgumentException(String.format("Only fields can be annotated with @%s",
                    FieldBitDescription.class.getSimpleName()));
        }
        mFieldElement = (VariableElement) element;
        FieldBitDescription annotationFieldBitDescription =  mFieldElement.getAnnotation(FieldBitDescription.class);
        mOrder = annotationFieldBitDescription.order();
        mLength = annotationFieldBitDescription.length();
        mDecodeFieldName = annotationFieldBitDescription.decodeFieldName();
        mFieldName = mFieldElement.getSimpleName().toString();
        // A field's enclosing element is its declaring type, so this cast holds; the name feeds
        // compareTo's error message and getClassName.
        TypeElement typeElement = (TypeElement)element.getEnclosingElement();
        className = typeElement.getQualifiedName().toString();
    }

    public VariableElement getmFieldElement() {
        return mFieldElement;
    }

    public void setmFieldElement(VariableElement mFieldElement) {
        this.mFieldElement = mFieldElement;
    }

    public int getmOrder() {
        return mOrder;
    }

    public void setmOrder(int mOrder) {
        this.mOrder = mOrder;
    }

    public int getmLength() {
        return mLength;
    }

    public void setmLength(int mLength) {
        this.mLength = mLength;
    }

    public String getmFieldName() {
        return mFieldName;
    }

    public void setmFieldName(String mFieldName) {
        this.mFieldName = mFieldName;
    }

    public String getmDecodeFieldName() {
        return mDecodeFieldName;
    }

    public void setmDecodeFieldName(String mDecodeFieldName) {
        this.mDecodeFieldName = mDecodeFieldName;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Orders ascending by mOrder and never returns 0: orders 3 and 5 give -1, 5 and 3 give 1, and
     * 4 and 4 throw. An argument that is not a BitField fails the cast.
     */
    @Override
    public int compareTo(Object o) {
        if(mOrder == ((BitField)o).mOrder)
            throw new AnnotationFormatError(className+" : "+mFieldName+" , "+((BitField) o).getmFieldName()+"字段顺序（order ="+mOrder+"）不能相同");
        return mOrder > ((BitField)o).mOrder ? 1 : -1;
    }
}
