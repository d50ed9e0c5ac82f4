/*
 * Generates, at compile time, a companion class named after each class that has
 * @ProtocolDescription fields plus "Protocol", which converts between those fields and a byte
 * array. The processor first collects annotated fields into per-class lists keyed by the enclosing
 * class's qualified name, then groups the @FieldBitDescription fields by the field whose bits they
 * read. For each class it emits private fields with accessors, a constructor that sets default
 * values, decoding(byte[]), encoding() and toString() through JavaPoet. The field-building step
 * renames the collected fields in place, and the method builders rely on those new names, so their
 * call order inside process matters.
 */
package com.pelvedor.processer;

import com.annotation.FieldBitDescription;
import com.annotation.ProtocolDescription;
import com.annotation.ProtocolUtils;
import com.pelvedor.model.BitField;
import com.pelvedor.model.InfoField;
import com.google.auto.service.AutoService;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.lang.annotation.AnnotationFormatError;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.Name;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;

/**
 * Registered as a javax.annotation.processing.Processor service through AutoService, so the
 * compiler discovers it on the processor path.
 */
@AutoService(Processor.class)
public class ProtocolProcesser extends AbstractProcessor {
    /**
     * Suffix of each generated class name; the generated class for "com.a.Meter" is
     * "MeterProtocol" in package "com.a".
     */
    public  static final String PROTOCOL="Protocol";
    private Messager mMessager;//日志输出工具
    private Elements mElementUtils;
    private Filer mFiler;
    private HashMap<Name, List<InfoField>> mProxyMap = new HashMap<>();
    private HashMap<Name, List<BitField>> mBitFieldMap = new HashMap<>();
    private int mDataSize;
    /**
     * Rebuilt by classifyBitInfos each round: class name to (name of the decoded info field to its
     * bit fields), each inner list sorted.
     */
    private HashMap<Name,HashMap<String,List<BitField>>>nameBitFieldHashMap;
    /**
     * Static and overwritten per element and per generated class; getDecodingMethodSpec reads it
     * for the decoding return type, so it must be set for the current class first.
     */
    public static String packageName;
    public static String packageNameBit;
    /**
     * Offset expression built up as Java source text while decoding statements are generated, for
     * example "0+2+4"; reset at the start of each getDecodingMethodSpec call.
     */
    private String realBeginIndexTemp;
    private int beginIndex;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);

        // The Filer writes the generated sources, the Elements utility resolves packages and
        // types, and the Messager is kept for diagnostics.
        mFiler = processingEnv.getFiler();                // Generate class.
        mElementUtils = processingEnv.getElementUtils();  // Get class meta.
        mMessager = processingEnv.getMessager();
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // A LinkedHashSet keeps the two annotation names in insertion order.
        LinkedHashSet<String> types = new LinkedHashSet<>();
        types.add(ProtocolDescription.class.getCanonicalName());
        types.add(FieldBitDescription.class.getCanonicalName());
        return types;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Declares support for whatever source level the running compiler offers, so no version
        // warning is raised.
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // The maps are cleared on every round, so a later round that reports no annotated elements
        // generates nothing and does not rewrite files from earlier rounds.
        mProxyMap.clear();
        mBitFieldMap.clear();
        for (Element annotatedElement : roundEnv.getElementsAnnotatedWith(ProtocolDescription.class)) {
            // Each annotated element must be a field; any other kind stops processing with an
            // IllegalArgumentException.
            if (annotatedElement.getKind() != ElementKind.FIELD) {
                throw new IllegalArgumentException(String.format("Only classes can be annotated with @%s",
                        ProtocolDescription.class.getSimpleName()));
            }
            // For a field, the enclosing element is the class that declares it, and its qualified
            // name becomes the map key that groups the fields.
            TypeElement typeElement= (TypeElement) annotatedElement.getEnclosingElement();//获取包名和类名全路径

            PackageElement packageElement= mElementUtils.getPackageOf(typeElement);//类所在包的包名
            packageName=packageElement.getQualifiedName().toString();
            Name qualifiedName= typeElement.getQualifiedName();
            saveInfos(annotatedElement,qualifiedName);

        }
        // Bit fields are only stored here; their order and length checks run later, while decoding
        // is generated.
        for (Element annotatedElement : roundEnv.getElementsAnnotatedWith(FieldBitDescription.class)) {
            if (annotatedElement.getKind() != ElementKind.FIELD) {
                throw new IllegalArgumentException(String.format("Only classes can be annotated with @%s",
                        FieldBitDescription.class.getSimpleName()));
            }
            TypeElement typeElement= (TypeElement) annotatedElement.getEnclosingElement();//获取包名和类名全路径

            PackageElement packageElement= mElementUtils.getPackageOf(typeElement);//类所在包的包名
            packageNameBit=packageElement.getQualifiedName().toString();
            Name qualifiedName= typeElement.getQualifiedName();
            saveBitInfos(annotatedElement,qualifiedName);
        }
        // Must run after both collection loops and before generation, since decoding reads
        // nameBitFieldHashMap.
        classifyBitInfos();

        // Only classes with at least one @ProtocolDescription field get a generated class; bit
        // fields of other classes are grouped but never emitted.
        for(Name qualifiedName:mProxyMap.keySet()){
            String fullName=qualifiedName.toString();
            String simpleName=getSimpleName(fullName);
            // Resets the static package name from the class itself, because the collection loops
            // leave it set to whichever element came last.
            packageName=mElementUtils.getPackageOf(mElementUtils.getTypeElement(fullName)).getQualifiedName().toString();//每个类用自己的包名
            mDataSize=getDataSize(qualifiedName);
            TypeSpec.Builder classSpecBuilder=TypeSpec.classBuilder(simpleName+PROTOCOL)
                    .addModifiers(Modifier.PUBLIC);
            // Has to come before the decoding, encoding and toString builders: it appends the
            // "Hex", "Int" or "Bin" suffix to the stored field names, and those builders emit code
            // that refers to the suffixed names.
            classSpecBuilder=createdFieldsAndMethod(classSpecBuilder,qualifiedName);

            MethodSpec decodingMethodSpec=getDecodingMethodSpec(qualifiedName,simpleName+PROTOCOL);
            MethodSpec encodingMethodSpec=getEncodingMethodSpec(qualifiedName,simpleName+PROTOCOL);
            MethodSpec toStringSpec=getToStringSpec(qualifiedName,simpleName);
            TypeSpec typeSpec=classSpecBuilder.
                    addMethod(decodingMethodSpec)
                    .addMethod(encodingMethodSpec)
                    .addMethod(toStringSpec)
                    .build();
            // The generated file goes into the same package as the annotated class; an IOException
            // while writing is only printed, so generation continues with the next class.
            JavaFile javaFile=JavaFile.builder(packageName,typeSpec).build();
            try {
                javaFile.writeTo(processingEnv.getFiler());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Returning true claims both annotations so no other processor is offered them.
        return true;
    }

    /**
     * Splits each class's bit fields by the info field they decode: a list is created on the first
     * bit field with that name, and each later add re-sorts it with BitField's ordering, so every
     * list ends up sorted.
     */
    private void classifyBitInfos() {
        nameBitFieldHashMap=new HashMap<>();
        for (Name qualifiedName:mBitFieldMap.keySet()){
            List<BitField>bitFields=mBitFieldMap.get(qualifiedName);
            HashMap<String,List<BitField>>classBitFields=new HashMap<>();
            for (BitField bitField:bitFields){
                if(classBitFields.containsKey(bitField.getmDecodeFieldName())){
                    List<BitField>bitFields1=classBitFields.get(bitField.getmDecodeFieldName());
                    bitFields1.add(bitField);
                    Collections.sort(bitFields1);
                }else {
                    List<BitField>bitFields1=new ArrayList<>();
                    bitFields1.add(bitField);
                    classBitFields.put(bitField.getmDecodeFieldName(),bitFields1);
                }
            }
            nameBitFieldHashMap.put(qualifiedName,classBitFields);
        }
    }

    /**
     * Adds the declared byte lengths of all info fields of the class, reserve fields included;
     * lengths bound to another field's value are not reflected.
     */
    private int getDataSize(Name qualifiedName) {
        List<InfoField> infoFields=mProxyMap.get(qualifiedName);
        int dataSize=0;
        for (int i=0;i<infoFields.size();i++){
            dataSize=dataSize+infoFields.get(i).getmLength();
        }
        return dataSize;
    }

    /**
     * Emits a toString that builds "MeterProtocol{\n", then one "name = value,\n" line per
     * non-reserve info field and per bit field, then "}". Because it runs after renaming, a field
     * declared as len of type int appears as "lenInt = 5,".
     */
    private MethodSpec getToStringSpec(Name qualifiedName, String simpleName) {
        MethodSpec.Builder toStringBuilder=MethodSpec.methodBuilder("toString")
                .addModifiers(Modifier.PUBLIC)
                .returns(String.class)
                .addStatement("String str= \""+simpleName+PROTOCOL+"{\\n\"");
        List<InfoField>infoFields=mProxyMap.get(qualifiedName);
        List<BitField>bitFields=mBitFieldMap.get(qualifiedName);
        // Reserve fields have no generated member, so they are left out.
        for (int i=0;i<infoFields.size();i++){
            if(!infoFields.get(i).ismReserve())
            toStringBuilder.addStatement("str+=\""+infoFields.get(i).getmFieldName()+
                    " = \"+"+infoFields.get(i).getmFieldName()+"+\",\\n\"");
        }
        // A class may have no bit fields, in which case the map lookup returns null.
        if(!(bitFields==null||bitFields.size()==0)){
            for (int i=0;i<bitFields.size();i++){
                toStringBuilder.addStatement("str+=\""+bitFields.get(i).getmFieldName()+" = \"+"+
                        bitFields.get(i).getmFieldName()+"+\",\\n\"");
            }

        }
        toStringBuilder.addStatement("str+= \"}\"")
                       .addStatement("return str");
        return toStringBuilder.build();
    }



    /**
     * Adds to the builder, for every non-reserve info field, a private field with a setter and
     * getter and an initialising statement in the constructor; for every bit field it adds a
     * private String field with only a getter. The stored field names are replaced with the
     * suffixed names as it goes.
     */
    private TypeSpec.Builder createdFieldsAndMethod(TypeSpec.Builder classBuilder, Name qualifiedName) {
        List<InfoField>infoFields=mProxyMap.get(qualifiedName);
        List<BitField>bitFields=mBitFieldMap.get(qualifiedName);
        MethodSpec.Builder constructorBuilder=MethodSpec.constructorBuilder()
                .addModifiers(Modifier.PUBLIC);
        for(InfoField infoField:infoFields){
            //判断是否是保留字段，若是保留字段不生成字段
            if(! infoField.ismReserve()){
                TypeName fieldTypeName=getFieldTypeName(infoField);
                String fieldName=infoField.getmFieldName();
                String mDefaultValue=infoField.getmDefaultValue();
                //补码
                if(mDefaultValue.length()<infoField.getmLength()*2){
                    StringBuilder sb =new StringBuilder();
                    for (int i=0;i<infoField.getmLength()*2-mDefaultValue.length();i++){
                        sb.append("0");
                    }
                    mDefaultValue=sb.toString()+mDefaultValue;
                }

                MethodSpec methodSetterSpec;
                MethodSpec methodGetterSpec;
                //判断字段类型
                if(fieldTypeName.equals(ClassName.get(String.class))){
                    fieldName=fieldName+"Hex";
                    constructorBuilder.addStatement("this.$N="+"\""+mDefaultValue+"\"",fieldName);
                    //生成 set和get方法
                    methodSetterSpec=getSetterSpec(fieldTypeName,fieldName);
                    methodGetterSpec=getGetterSpec(fieldTypeName,fieldName);
                }else if(fieldTypeName.equals(TypeName.INT)){
                    fieldName=fieldName+"Int";
                    // The padded default is emitted as a hexadecimal literal, so "001F" gives
                    // "this.lenInt=0x001F".
                    constructorBuilder.addStatement("this.$N=0x"+mDefaultValue,fieldName);
                    //生成 set和get方法
                    methodSetterSpec=getSetterSpec(fieldTypeName,fieldName);
                    methodGetterSpec=getGetterSpec(fieldTypeName,fieldName);
                }else{
                    throw new IllegalArgumentException(qualifiedName.toString()+" : "+fieldName+"字段类型不为 'int' 或 'String'");
                }

                // Writes the suffixed name back into the shared InfoField, which encoding,
                // decoding and toString read later; reserve fields keep their original names.
                infoField.setmFieldName(fieldName);
                FieldSpec fieldSpec=FieldSpec.builder(fieldTypeName,fieldName,Modifier.PRIVATE).build();

                classBuilder.addField(fieldSpec)
                        .addMethod(methodSetterSpec)
                        .addMethod(methodGetterSpec);
            }
        }
        // Bit fields must be declared as String, since decoding fills them with substrings of a
        // binary string; they get the "Bin" suffix and have no setter because decoding is what
        // sets them.
        if(!(bitFields==null||bitFields.size()==0)){
            for (BitField bitField:bitFields){
                TypeName fieldTypeName=getFieldTypeName(bitField);
                String fieldName=bitField.getmFieldName();
                if(!fieldTypeName.equals(ClassName.get(String.class))){
                    throw new IllegalArgumentException(qualifiedName.toString()+" : "+fieldName+"字段类型不为 'String'");
                }
                fieldName=fieldName+"Bin";
                bitField.setmFieldName(fieldName);
                FieldSpec fieldSpec=FieldSpec.builder(fieldTypeName,fieldName,Modifier.PRIVATE).build();
                MethodSpec methodGetterSpec=getGetterSpec(fieldTypeName,fieldName);
                classBuilder.addField(fieldSpec)
                        .addMethod(methodGetterSpec);

            }
        }
        MethodSpec constructor=constructorBuilder.build();
        classBuilder.addMethod(constructor);
        return classBuilder;
    }



    /**
     * Both order and length must be at least 1; either failure is raised as an
     * AnnotationFormatError naming the class and field.
     */
    private void checkOrderAndLength(String className,String field, int order, int length) {
        if(order<1){
            throw new AnnotationFormatError(className+" ："+field+
                    ": order="+ order+"，order值不能小于1！");
        }
        if(length<1){
            throw new AnnotationFormatError(className+" ："+field+
                    ": length="+length+"，length值不能小于1！");
        }
    }

    /**
     * The default value must consist only of hex digits 0-9, A-F or a-f; because the pattern uses
     * "+", an empty default is rejected too.
     */
    private void checkDefaultValue(String className,String fieldName, String mDefaultValue) {
        String regex="^[A-Fa-f0-9]+$";
        if (!mDefaultValue.matches(regex)){
            throw new NumberFormatException(className + " : "+fieldName+"默认值（defaultValue ="+"\"" + mDefaultValue + "\"）不是标准的16进制数字字符串类型!");
        }

    }

    /**
     * Returns the declared type of the annotated field, for example TypeName.INT for an int field,
     * which is compared against String and INT to choose the generated code.
     */
    private TypeName getFieldTypeName(InfoField infoField) {
        return  ClassName.get(infoField.getmFieldElement().asType());
    }

    private TypeName getFieldTypeName(BitField bitField) {
        return  ClassName.get(bitField.getmFieldElement().asType());
    }

    /**
     * Generates a getter that returns the field directly; "lenInt" yields "getLenInt()".
     */
    private MethodSpec getGetterSpec(TypeName fieldTypeName, String fieldName) {
        return  MethodSpec.methodBuilder(generateGetterName(fieldName))
                .addModifiers(Modifier.PUBLIC)
                .returns(fieldTypeName)
                .addStatement("return this."+fieldName)
                .build();

    }

    /**
     * Generates a void setter whose parameter has the same name as the field and assigns it
     * through "this.".
     */
    private MethodSpec getSetterSpec(TypeName fieldTypeName, String fieldName) {
      return   MethodSpec.methodBuilder(generateSetterName(fieldName)).
                addModifiers(Modifier.PUBLIC)
                .returns(void.class)
                .addParameter(fieldTypeName,fieldName)
                .addStatement("this."+fieldName+"="+fieldName)
                .build();
    }

    /**
     * Emits encoding(), which appends each info field's bytes to a List of Byte in the sorted
     * field order through ProtocolUtils.joint2List and then copies the list into a byte array.
     */
    private MethodSpec getEncodingMethodSpec(Name qualifiedName, String beanName) {
        ClassName protocolUtils=ClassName.get(ProtocolUtils.class.getPackage().getName().trim(),"ProtocolUtils");
        ClassName cbyte     = ClassName.get("java.lang", "Byte");
        ClassName list      = ClassName.get("java.util", "List");
        TypeName listOfByte = ParameterizedTypeName.get(list,cbyte);
        ClassName arrayList=ClassName.get("java.util", "ArrayList");
        MethodSpec.Builder enCodingMethodBuilder=MethodSpec.methodBuilder("encoding")
                .addModifiers(Modifier.PUBLIC)
                .returns(byte[].class)
                .addStatement("$T bytes=new $T()",listOfByte,arrayList);
        List<InfoField>infoFields=mProxyMap.get(qualifiedName);
        for (InfoField infoField:infoFields){
            TypeName fieldTypeName=getFieldTypeName(infoField);
            // A reserve field has no member, so its slot is filled by
            // ProtocolUtils.getReserveBytes with the declared length.
            if(infoField.ismReserve()){
                enCodingMethodBuilder.addStatement("$T.joint2List($T.getReserveBytes("+infoField.getmLength()+"),bytes)",protocolUtils,protocolUtils);
            }else if(fieldTypeName.equals(ClassName.get(String.class))){
                // When the low-nibble-first flag is set, the bytes from String2Bytes or int2Bytes
                // pass through invertBytes before being appended.
                if(!infoField.ismLowNibbleFirst()){
                    enCodingMethodBuilder.addStatement("$T.joint2List($T.String2Bytes("+infoField.getmLength()+",this."+
                            generateGetterName(infoField.getmFieldName())+"()),bytes)",protocolUtils,protocolUtils);
                }else{
                    enCodingMethodBuilder.addStatement("$T.joint2List($T.invertBytes($T.String2Bytes("+infoField.getmLength()+",this."+
                            generateGetterName(infoField.getmFieldName())+"())),bytes)",protocolUtils,protocolUtils,protocolUtils);
                }
            }else if(fieldTypeName.equals(ClassName.INT)){
                if(!infoField.ismLowNibbleFirst()){
                    enCodingMethodBuilder.addStatement("$T.joint2List($T.int2Bytes("+infoField.getmLength()+",this."+
                            generateGetterName(infoField.getmFieldName())+"()),bytes)",protocolUtils,protocolUtils);
                }else{
                    enCodingMethodBuilder.addStatement("$T.joint2List($T.invertBytes($T.int2Bytes("+infoField.getmLength()+",this."+
                            generateGetterName(infoField.getmFieldName())+"())),bytes)",protocolUtils,protocolUtils,protocolUtils);
                }
            }else{
                throw new IllegalArgumentException(qualifiedName.toString()+" : "+infoField.getmFieldName()+"字段类型不为 'int' 或 'String'");
            }
        }
        // The Byte list is unboxed element by element, because List.toArray cannot produce a
        // primitive byte array.
        return enCodingMethodBuilder.addStatement("byte[] result=new byte[bytes.size()]")
                .addStatement("for (int i = 0; i < bytes.size(); i++) {\n" +
                        "result[i]=bytes.get(i);\n" +
                        "}")
                .addStatement("return result")
                .build();
    }

    /**
     * Emits decoding(byte[]), which slices the input at running offsets into each non-reserve info
     * field, then fills the bit fields from the decoded hex strings, and returns the same instance
     * it was called on.
     */
    private MethodSpec getDecodingMethodSpec(Name qualifiedName, String beanName) {
        ClassName protocolUtils=ClassName.get(ProtocolUtils.class.getPackage().getName(),"ProtocolUtils");
        ClassName   className = ClassName.get(packageName,beanName);
        MethodSpec.Builder deCodingBuilder=MethodSpec.methodBuilder("decoding")
                .addModifiers(Modifier.PUBLIC)
                .returns(className)
                .addParameter(byte[].class,"bytes");
        List<InfoField>infoFields=mProxyMap.get(qualifiedName);
        HashMap<String,List<BitField>>bitFieldListMap=nameBitFieldHashMap.get(qualifiedName);
        // Offsets are built as source text instead of being summed here, because a length bound to
        // another field is only known when the generated code runs.
        beginIndex=0;
        realBeginIndexTemp="0";
        for (InfoField infoField:infoFields){
            TypeName fieldTypeName=getFieldTypeName(infoField);
            String bindFieldName=infoField.getmLengthBindWithVaule();
            // Resolves the bound name to a suffixed field name; this works only because
            // createdFieldsAndMethod has already renamed the fields.
            String realBindFieldName=getRealDecodeFieldName(bindFieldName,infoFields);
            String realLength;
            // With a bound field, the length becomes a local variable in the generated code: for
            // info field dataHex bound to lenHex, it emits "int
            // dataHexLength=ProtocolUtils.hexStringToInt(lenHex)". Otherwise the declared length
            // is used as a literal.
            if(!("".equals(bindFieldName) ||bindFieldName==null)){
                realLength=generateLength(infoField.getmFieldName());
                deCodingBuilder.addStatement("int $L=$T.hexStringToInt("+realBindFieldName+")",realLength,protocolUtils);
            }else{
                realLength=infoField.getmLength()+"";
            }
            // A reserve field is not decoded, but its length still moves the offset so that later
            // fields start after it.
            if(infoField.ismReserve()){
                generateBeginTempIndex(realLength);
                continue;
            }else if(fieldTypeName.equals(ClassName.get(String.class))){
                if(!infoField.ismLowNibbleFirst()){
                    // cut2Bean takes the offset expression and the length, for example the pair
                    // "0+2" and "4" for a second field after a 2-byte field.
                    deCodingBuilder.addStatement("this."+infoField.getmFieldName()+"=($T.bytes2HexString($T.cut2Bean($L, $L, bytes)))",
                            protocolUtils,protocolUtils,realBeginIndexTemp,realLength);
                }else {
                    deCodingBuilder.addStatement("this."+infoField.getmFieldName()+"=($T.bytes2HexString($T.invertBytes($T.cut2Bean($L, $L, bytes))))",
                            protocolUtils,protocolUtils,protocolUtils,realBeginIndexTemp,realLength);
                }
            }else if(fieldTypeName.equals(ClassName.INT)){
                if(!infoField.ismLowNibbleFirst()){
                    deCodingBuilder.addStatement("this."+infoField.getmFieldName()+"=($T.bytes2int($T.cut2Bean($L, $L, bytes)))",
                            protocolUtils,protocolUtils,realBeginIndexTemp,realLength);
                }else {
                    deCodingBuilder.addStatement("this."+infoField.getmFieldName()+"=($T.bytes2int($T.invertBytes($T.cut2Bean($L, $L, bytes))))",
                            protocolUtils,protocolUtils,protocolUtils,realBeginIndexTemp,realLength);
                }
            }else{
                throw new IllegalArgumentException(qualifiedName.toString()+" : "+infoField.getmFieldName()+"字段类型不为 'int' 或 'String'");
            }
            // Appends this field's length to the offset expression: after lengths 2 and 4 it reads
            // "0+2+4".
            generateBeginTempIndex(realLength);
        }
        // Bit fields are decoded only after every info field, because they read the hex strings
        // those fields have just been assigned.
        if(!(bitFieldListMap==null||bitFieldListMap.size()==0)){
            for (String decodeFieldName:bitFieldListMap.keySet()){
                List<BitField>bitFields=bitFieldListMap.get(decodeFieldName);
                String realDecodeFieldName=getRealDecodeFieldName(decodeFieldName,infoFields);
                // Bit offset within the binary string of one decoded field, restarted at 0 for
                // each group; with lengths 3 and 5 the substrings are [0,3) and [3,8).
                int index=0;
                for (BitField bitField:bitFields){
                    TypeName fieldTypeName=getFieldTypeName(bitField);
                    // Order and length of bit fields are validated here, during generation, not
                    // when they are collected.
                    checkProtocolDescription(qualifiedName,bitField);
                    if(fieldTypeName.equals(ClassName.get(String.class))){
                        deCodingBuilder.addStatement("//"+decodeFieldName+"---"+bitField.getmFieldName()+"----"+bitField.getmOrder()+"-----"+bitField.getmLength());
                        // Each bit field gets its slice of ProtocolUtils.hexTobinaryString applied
                        // to the suffixed info field, so the slices follow the group's sorted
                        // order.
                        deCodingBuilder.addStatement(bitField.getmFieldName()+"=$T.hexTobinaryString("+realDecodeFieldName+").substring($L,$L)",
                                protocolUtils,index,index+bitField.getmLength());
                        index=index+bitField.getmLength();
                    }

                }
            }

        }
        return deCodingBuilder.addStatement("return this").build();
    }



    /**
     * Matches the suffixed names exactly, so "len" finds "lenHex" or "lenInt" but not "lengthHex".
     * Null is returned when nothing matches.
     */
    private  String getRealDecodeFieldName(String decodeFieldName,List<InfoField>infoFields) {
        // Returns the first info field whose full name equals the given name plus "Hex" or "Int";
        // Pattern.quote keeps any regex characters in the given name literal.
        String s=null;
        for (int i=0;i<infoFields.size();i++){
            if(infoFields.get(i).getmFieldName().matches(Pattern.quote(decodeFieldName)+"(Hex|Int)")){
                s=infoFields.get(i).getmFieldName();
                break;
            }
        }
        return s;
    }

    /**
     * Name of the generated local that holds a bound length, for example "dataHex" gives
     * "dataHexLength".
     */
    private String generateLength(String s) {
        return s+"Length";
    }

    /**
     * An empty or null length leaves the offset expression unchanged; anything else is appended
     * after a "+".
     */
    private void generateBeginTempIndex(String s) {
        if("".equals(s)|| s==null){
            return;
        }else {
            realBeginIndexTemp=realBeginIndexTemp+"+"+s;
        }
    }

    /**
     * Upper-cases only the first character of the field name and keeps the rest, so the result
     * matches the generated members.
     */
    private String generateSetterName(String fieldName) {
        String s=fieldName.substring(0,1).toUpperCase()+fieldName.substring(1);
        return    "set"+s;
    }

    private String generateGetterName(String fieldName) {
        String s=fieldName.substring(0,1).toUpperCase()+fieldName.substring(1);
        return    "get"+s;
    }



    /**
     * 保存注解字段的值到集合中
     */
    private void saveInfos(Element annotatedElement, Name qualifiedName) {
        // Validates order, length and default value before storing, so a bad annotation fails
        // while the field is being collected.
        InfoField infoField=new InfoField(annotatedElement);
        checkProtocolDescription(qualifiedName, infoField);
        List<InfoField> infoFields=mProxyMap.get(qualifiedName);
        if(infoFields==null){
            infoFields=new ArrayList<>();
        }
        infoFields.add(infoField);
        // Sorting after every insert keeps the list in InfoField's ordering no matter in which
        // order the round reports the fields.
        Collections.sort(infoFields);
        mProxyMap.put(qualifiedName,infoFields);
    }

    /**
     * Stores the bit field without any validation; the checks for it happen in
     * getDecodingMethodSpec.
     */
    private void saveBitInfos(Element annotatedElement,Name qualifiedName){
        BitField bitField=new BitField(annotatedElement);
        List<BitField> bitFields=mBitFieldMap.get(qualifiedName);
        if(bitFields==null){
            bitFields=new ArrayList<>();
        }
        bitFields.add(bitField);
        mBitFieldMap.put(qualifiedName,bitFields);

    }


    /**
     * Checks for info fields: order and length must be at least 1 and the default must be a hex
     * string.
     */
    private void checkProtocolDescription(Name qualifiedName, InfoField infoField) {
        checkOrderAndLength(qualifiedName.toString(),infoField.getmFieldName(),
                infoField.getmOrder(),infoField.getmLength());

        checkDefaultValue(qualifiedName.toString(),infoField.getmFieldName(),
                infoField.getmDefaultValue());


    }
    /**
     * Checks for bit fields cover only order and length, since a bit field has no default value.
     */
    private void checkProtocolDescription(Name qualifiedName, BitField bitField) {
        checkOrderAndLength(qualifiedName.toString(),bitField.getmFieldName(),
                bitField.getmOrder(),bitField.getmLength());



    }



    /**
     * Takes the last dot-separated segment, so "com.a.Meter" gives "Meter".
     */
    private String getSimpleName(String qualifiedName){
        String[] split = qualifiedName.split("\\.");
        if (split.length < 1) {
            throw new IllegalArgumentException("class name parse Exception!");
        }
        return split[split.length -1];
    }


}
