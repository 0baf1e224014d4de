/*
 * Runs a JSON-described sequence of reflective steps sent from the JS layer and returns their
 * outcomes as a JSON string. Each step is a constructor call, a method call or a field read. Steps
 * run in order under the keys i1 to iN. Each non-null result is kept in the shared static
 * pointerMap under its step key, so later steps and arguments can use it by naming that key as a
 * pointer. getParamsArray turns a step's arg1 to argN entries into the exact parameter types and
 * values that the reflective lookup needs.
 */
package org.cocos2dx.javascript;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 反射工具类
 * */
public class ReflectUtil {
    /**
     * Holds step results for the current request only. It is cleared at the start of each
     * doByRelect, so a pointer key such as "i1" means something only within the same JSON request.
     * getParamsArray also reads pointer arguments from it.
     */
    private static HashMap<String,Object> pointerMap=new HashMap<>();
    
    /**
     * 根据js字符串信息 反射方法
     * 
     * @param jsonStr js层传入的编码类信息字符串
     * @return 给js返回的字符串
     * */
    public static String doByRelect(String jsonStr){
        // "success" stays 0 unless every step completes. On any exception the catch falls through,
        // and the partly filled JSON is still returned.
        JSONObject jsRetJson = new JSONObject();
        try{
            jsRetJson.put("success",0);

            //每次进行反射都先清空pointer存储器
            pointerMap.clear();

            JSONObject reflectJson=new JSONObject(jsonStr);
            // A missing or non-numeric invokeCount reads as 0 and is rejected below.
            int invokeCount=reflectJson.optInt("invokeCount");
            if (invokeCount<=0)
            {
                jsRetJson.put("msg","invokeCount error");
                return jsRetJson.toString();
            }

            for (int i=0;i<invokeCount;i++)
            {
                // Steps are read strictly as i1, i2, and so on, so step numbering must be
                // contiguous. getJSONObject throws for a missing key, which ends the run with
                // success 0.
                String invokeKey="i"+(i+1);
                JSONObject invokeJson = reflectJson.getJSONObject(invokeKey);
                String methodName=invokeJson.optString("method");//执行的方法名，为new时代表构造函数
                Class<?> invokeClass=Class.forName(invokeJson.optString("class"));//反射的类
                String pointerKey=invokeJson.optString("pointer");//反射的instance在临时存储器中的key 如果为空代表静态方法
                String property=invokeJson.optString("property");//指定的成员变量
                int paramsCount=invokeJson.optInt("paramsCount");

                Object[] methodArgs=null;
                Class[] argsClass = null;
                // With zero params both arrays stay null. getDeclaredMethod and
                // getDeclaredConstructor treat null as an empty parameter list, and invoke treats
                // it as no arguments.
                if (paramsCount>0)
                {
                    HashMap<String,Object[]> paramsObj=getParamsArray(invokeJson,paramsCount);
                    if (paramsObj!=null)
                    {
                        // The two arrays share indexes, so argsClass[k] is the lookup type for
                        // methodArgs[k].
                        argsClass= (Class[]) paramsObj.get("class");
                        methodArgs= (Object[])paramsObj.get("object");
                    }
                    else
                    {
                        jsRetJson.put("msg","params error");
                        return jsRetJson.toString();
                    }
                }

                Object ret=null;
                // A non-empty property takes precedence: the step becomes a field read and
                // methodName is ignored.
                if (!"".equals(property))//target 为 对象 关联的成员变量
                {
                    Field jField=null;
                    // getDeclaredField sees only fields declared on that exact class. The loop
                    // therefore climbs superclasses to find inherited fields, including private
                    // ones, and reuses invokeClass as its cursor.
                    while (invokeClass != null) {// 当父类为null的时候说明到达了最上层的父类(Object类).
                        try {
                            jField = invokeClass.getDeclaredField(property);
                        } catch (Exception e) {
                            //当前类中未找到，继续在父类中查找
                        }
                        if(jField != null){
                            break;
                        }else{
                            invokeClass = invokeClass.getSuperclass(); //得到父类,然后赋给自己
                        }
                    }
                    jField.setAccessible(true);

                    if ("".equals(pointerKey))//静态成员变量，不需要执行者
                    {
                        ret=jField.get(null);
                    }
                    else
                    {
                        // The target instance is an earlier step's result; for example, pointer
                        // "i1" reads the field on whatever step i1 returned.
                        ret=jField.get(pointerMap.get(pointerKey));
                    }
                }
                else//target 为 方法 关联方法所属的对象
                {
                    Method method=null;

                    if (!"new".equals(methodName))
                    {
                        while (invokeClass != null) {// 当父类为null的时候说明到达了最上层的父类(Object类).
                            try {
                                // A match needs parameter classes equal to the declared ones. This
                                // is why getParamsArray can force int.class rather than
                                // Integer.class.
                                method = invokeClass.getDeclaredMethod(methodName,argsClass);
                            } catch (Exception e) {
                                //当前类中未找到，继续在父类中查找
                            }
                            if(method != null){
                                break;
                            }else{
                                invokeClass = invokeClass.getSuperclass(); //得到父类,然后赋给自己
                            }
                        }

                        method.setAccessible(true);
                        if (!"".equals(pointerKey))//非静态方法需要执行者
                        {
                            ret=method.invoke(pointerMap.get(pointerKey),methodArgs);
                        }
                        else
                        {
                            ret=method.invoke(null,methodArgs);
                        }
                    }
                    else//构造函数
                    {
                        // Constructors are looked up on the named class only, with no superclass
                        // walk.
                        Constructor<?> con=invokeClass.getDeclaredConstructor(argsClass);
                        con.setAccessible(true);
                        ret=con.newInstance(methodArgs);
                    }
                }

                // Only these four result types are copied into the reply under the step key. Other
                // objects can only be reached as pointers by later steps.
                if (ret instanceof String || ret instanceof Integer || ret instanceof Boolean || ret instanceof Double)
                {
                    jsRetJson.put(invokeKey, ret);
                }

                // Null results, including those of void methods, are not stored, so a later
                // pointer to that step yields null.
                if (ret!=null)
                {
                    pointerMap.put(invokeKey,ret);
                }
                SDKTools.sdkLog(invokeKey+":"+ret);
            }

            // Reached only when every step has finished without throwing.
            jsRetJson.put("success",1);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        String retJson=jsRetJson.toString();
        SDKTools.sdkLog("retJson:"+retJson);
        return retJson;
    }
    /**
     * 将反射中用到的参数Json解析为对应的参数标识和参数数组
     * @param argsJson 反射数据json
     * @param paramsCount 参数个数
     * @return HashMap<String,Object[]> 标识用的是Class[] 参数用的是Object[]
     * */
    public static HashMap<String,Object[]> getParamsArray(JSONObject argsJson, int paramsCount)
    {
        // Stays null if any argument fails to parse, which doByRelect reports as "params error".
        HashMap<String,Object[]>  paramsObj=null;
        try
        {
            Class[] argsClass= new Class[paramsCount];
            Object[] args=new Object[paramsCount];

            for (int i=0;i<paramsCount;i++)
            {
                // Arguments are read as arg1 to argN. A missing one throws, and the method returns
                // null.
                JSONObject argJson=argsJson.getJSONObject("arg"+(i+1));
                // The declared class is the lookup type unless a primitive or wrapper forceType
                // below replaces it.
                argsClass[i]=Class.forName(argJson.optString("class"));
                String argType=argJson.getString("type");

                // A pointer argument takes an earlier step's stored result, named by a value such
                // as "i1".
                if ("pointer".equals(argType))
                {
                    String pointerKey=argJson.optString("value");
                    args[i]=pointerMap.get(pointerKey);
                }

                // forceType, when given, replaces type in choosing the value and class. A type not
                // listed below, such as "pointer", keeps the value and class set above.
                String forceType=argJson.optString("forceType");
                if ("".equals(forceType))
                {
                    forceType=argType;
                }

                // For "string" the class read from "class" is kept as the lookup type.
                if ("string".equals(forceType)){
                    args[i]=argJson.optString("value");
                }else if ("int".equals(forceType)){
                    args[i]=argJson.optInt("value");
                    // With forceType "int" the lookup matches a parameter declared as int, while
                    // "Integer" matches Integer. Both pass the same boxed value.
                    argsClass[i]=int.class;
                }else if ("Integer".equals(forceType)){
                    args[i]=argJson.optInt("value");
                    argsClass[i]=Integer.class;
                }else if ("boolean".equals(forceType)){
                    args[i]=argJson.optBoolean("value");
                    argsClass[i]=boolean.class;
                }else if ("Boolean".equals(forceType)){
                    args[i]=argJson.optBoolean("value");
                    argsClass[i]=Boolean.class;
                }else if ("double".equals(forceType)){
                    args[i]=argJson.optDouble("value");
                    argsClass[i]=double.class;
                }else if ("Double".equals(forceType)){
                    args[i]=argJson.optDouble("value");
                    argsClass[i]=Double.class;
                }
            }

            paramsObj=new HashMap<>();
            paramsObj.put("class",argsClass);
            paramsObj.put("object",args);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return paramsObj;
    }
}
