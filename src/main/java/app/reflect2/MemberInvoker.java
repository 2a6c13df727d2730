package app.reflect2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

// A way to invoke java reflection member like Method, Field, Constructor
public interface MemberInvoker {

    /**
     * Raw list, so this interface fixes no element type for the parameters.
     */
    List getParameters();

    // Field, Method, Constructor
    Member getMember();

    // invokes the underlying member
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    Type getReturnType();

}
