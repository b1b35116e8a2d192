/*
 * Copies values between two objects by matching declared field names and calling their public
 * accessors through reflection. dispose pairs each field of the first object's class with each
 * same-named field of the second's class. It reads the value through the first object's getter and
 * writes it through the second object's setter, picking the setter's parameter type from the
 * second field's type. Only int, String, Integer, Boolean, Double and Date fields are copied, and
 * fields of any other type are left alone. The second object is changed in place and also
 * returned.
 */
package com.lorleria.catstreet.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

public class DisposeUtil {

    /**  
     * 将Model1内的同名字段的值赋给Model2(适应两个字段不同)
     * @param Model1 少字段的Model
     * @param Model2 多字段的Model
     */ 
    public static Object dispose(Object Model1, Object Model2){
    	// getDeclaredFields lists only the fields declared in the class itself, so fields
    	// inherited from a superclass are never matched on either side.
    	Field[] field1 = Model1.getClass().getDeclaredFields(); // 获取model1内的字段名称
    	Field[] field2 = Model2.getClass().getDeclaredFields();	// 获取model2内的字段名称
    	try {
    		for (int i=0;i<field1.length;i++){
    			for (int j=0;j<field2.length;j++){
    				String model1Filed = field1[i].getName(); 
    				String model2Filed = field2[j].getName();
    				if (model1Filed.equals(model2Filed)){
		    			String getField = field2[j].getGenericType().toString(); // model2字段的类型
		    			// model2字段为int的情况
		    			if (getField.toString().equals("int")){
		    				// Accessor names are "get" or "set" followed by the field name exactly
		    				// as declared, so a field "name" needs methods named "getname" and
		    				// "setname"; otherwise NoSuchMethodException ends the copy.
		    				Object Value = Model1.getClass().getMethod("get"+ model1Filed).invoke(Model1);
		    				Model2.getClass().getMethod("set"+ model2Filed,int.class).invoke(Model2, Value);
		    			} 
		    			// model2字段为String的情况
		    			if (getField.equals("class java.lang.String")){ 
		    					String Value = (String) Model1.getClass().getMethod("get"+ model1Filed).invoke(Model1);
			    				Model2.getClass().getMethod("set"+ model2Filed,String.class).invoke(Model2, Value);
		    			}
		    			// model2字段为Integer的情况
		    			if (getField.equals("class java.lang.Integer")){ 
		    					Integer Value = (Integer) Model1.getClass().getMethod("get"+ model1Filed).invoke(Model1);
		    					// For wrapper types, a null from the getter is skipped, so the
		    					// second object keeps its current value instead of being cleared.
		    					if (Value != null){
			    					Model2.getClass().getMethod("set"+ model2Filed,Integer.class).invoke(Model2,Value);
		    					}
		    			}
		    			// model2字段为Boolean的情况
		    			if (getField.equals("class java.lang.Boolean")){ 
		    					Boolean Value = (Boolean) Model1.getClass().getMethod("get"+ model1Filed).invoke(Model1);
		    					if (Value != null){
			    					Model2.getClass().getMethod("set"+ model2Filed,Boolean.class).invoke(Model2,Value);
		    					}
		    			}
		    			// model2字段为Double的情况
		    			if (getField.equals("class java.lang.Double")){ 
		    					Double Value = (Double) Model1.getClass().getMethod("get"+ model1Filed).invoke(Model1);
		    					if (Value != null){
			    					Model2.getClass().getMethod("set"+ model2Filed,Double.class).invoke(Model2,Value);
		    					}
		    			}
		    			// model2字段为Date的情况
		    			if (getField.equals("class java.util.Date")){  
		    					Date Value = (Date) Model1.getClass().getMethod("get"+ model1Filed).invoke(Model1);
		    					if (Value != null){
			    					Model2.getClass().getMethod("set"+ model2Filed,Date.class).invoke(Model2,Value);
		    					}
		    			}
    				}
    			}
    		} 
		} catch (NoSuchMethodException e) {
			// The try block wraps both loops, so the first failing field stops the copy. Fields
			// copied before it stay set, and the partly updated second object is still returned.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} 
    	return Model2;
    }

}
