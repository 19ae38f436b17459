package app.order2;

public class ErrorLogListener2 implements q1.q_2.a_2 {
    public ErrorLogListener2(ServiceFragment p){
    }

    @Override
    public void a(q1.t_2 volleyError) {
        volleyError.printStackTrace();
    }

}
