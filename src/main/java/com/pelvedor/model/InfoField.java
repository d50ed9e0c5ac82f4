/*
 * Captures, during annotation processing, the settings of one field marked with
 * @ProtocolDescription: order, length, default hex string, reserve flag, nibble-order flag and
 * length binding, plus the field's simple name and its declaring class's qualified name. Of these,
 * only the field name can be changed afterwards. compareTo sorts instances by order and throws
 * AnnotationFormatError when two share one.
 */
package com.pelvedor.model;

import com.annotation.ProtocolDescription;

import java.lang.annotation.AnnotationFormatError;

import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;

/**
 * description: 带@ProtocolDescription注解的字段类，保存注解给相应字段带来的值
 */
public class InfoField implements Comparable{
    private VariableElement mFieldElement;
    private int mOrder;
    private int mLength;
    private String mDefaultValue;
    private boolean mReserve;
    private String mFieldName;
    private final boolean mLowNibbleFirst;
    private String mLengthBindWithVaule;
    private final String className;

    public InfoField(Element element) throws IllegalArgumentException {
        // 判断元素类型
        if (element.getKind() != ElementKind.FIELD) {
            throw new IllegalArgumentException(String.format("Only fields can be annotated with @%s",
                    ProtocolDescription.class.getSimpleName()));
        }
        mFieldElement = (VariableElement) element;
        ProtocolDescription annotationProtocolDescription =  mFieldElement.getAnnotation(ProtocolDescription.class);
        mOrder = annotationProtocolDescription.order();
        mLength = annotationProtocolDescription.length();
        // Holds "0" when the annotation leaves defaultHexStringValue unset.
        mDefaultValue = annotationProtocolDescription.defaultHexStringValue();
        mReserve = annotationProtocolDescription.reserve();
        mFieldName = mFieldElement.getSimpleName().toString();
        mLowNibbleFirst = annotationProtocolDescription.lowNibbleFirst();
        // Empty when the annotation leaves lengthBindWithValue unset.
        mLengthBindWithVaule = annotationProtocolDescription.lengthBindWithValue();
        // The field's enclosing element is its declaring type; its qualified name labels the
        // duplicate-order error in compareTo.
        TypeElement typeElement = (TypeElement)element.getEnclosingElement();
        className = typeElement.getQualifiedName().toString();
    }

    public VariableElement getmFieldElement() {
        return mFieldElement;
    }

    public int getmOrder() {
        return mOrder;
    }

    public int getmLength() {
        return mLength;
    }

    public String getmDefaultValue() {
        return mDefaultValue;
    }

    public boolean ismReserve() {
        return mReserve;
    }

    public String getmFieldName() {
        return mFieldName;
    }

    public boolean ismLowNibbleFirst() {
        return mLowNibbleFirst;
    }

    public String getmLengthBindWithVaule() {
        return mLengthBindWithVaule;
    }

    public void setmFieldName(String mFieldName) {
        this.mFieldName = mFieldName;
    }

    /**
     * Sorts ascending by mOrder without ever returning 0: orders 1 and 2 give -1, 2 and 1 give 1,
     * and equal orders throw an error naming both fields.
     */
    @Override
    public int compareTo(Object o) {
        if(mOrder == ((InfoField)o).mOrder)
            throw new AnnotationFormatError(className+" : "+mFieldName+" , "+((InfoField) o).getmFieldName()+"字段顺序（order ="+mOrder+"）不能相同");
        return mOrder > ((InfoField)o).mOrder ? 1 : -1;
    }
}
